// Stand-in for the Play Store's billing service (com.android.vending): no store runs under Robolectric, so the app's
// BillingClient is this one. It lists the app's subscriptions with their prices and answers unpaid: a purchase flow
// ends cancelled and the account owns nothing, unless a test's own call pays the next flow.
package com.android.vending.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject

class PlayStoreBillingClient private constructor(
    private val context: Context,
    private val purchasesUpdatedListener: PurchasesUpdatedListener?,
) : BillingClient() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var connected = false

    /** Answers on the main thread, as the library does. */
    private fun answer(block: () -> Unit) {
        mainHandler.post(block)
    }

    /**
     * Connects at once and always reports OK. The library instead binds to the Play Store's
     * billing service and can report a setup failure or a disconnect.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        answer { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady(): Boolean = connected

    override fun getConnectionState(): Int =
        if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener,
    ) {
        // The library keeps the asked products under obfuscated names: zza() the list, Product.zza() its id.
        val asked = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() }
        // Products come from the fixed catalogue below rather than from the store; ids not in it
        // are silently left out.
        val found = catalogue.filter { it.productId in asked }.map { it.toProductDetails(context.packageName) }
        answer { listener.onProductDetailsResponse(result(BillingResponseCode.OK), found) }
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // The params are ignored, so every owned subscription is returned whatever product type is
        // asked for. The list is shared by every client, because it lives in the companion.
        val owned = synchronized(purchases) { purchases.map { it.toPurchase(context.packageName) } }
        answer { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned) }
    }

    @Deprecated("Deprecated in the library")
    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), listener)

    /** The flow opens; unless a test has paid it, the user leaves it without paying. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // zzh() holds the flow's ProductDetailsParams, zza() their ProductDetails.
        val productId = (params.zzh().first() as BillingFlowParams.ProductDetailsParams).zza().productId
        val paid = payNextFlow
        payNextFlow = false
        answer {
            if (paid) {
                val purchase = OwnedPurchase(productId, "token-$productId-${System.nanoTime()}")
                synchronized(purchases) { purchases.add(purchase) }
                purchasesUpdatedListener?.onPurchasesUpdated(
                    result(BillingResponseCode.OK),
                    listOf(purchase.toPurchase(context.packageName))
                )
            } else {
                purchasesUpdatedListener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
            }
        }
        // Returns OK straight away and shows no purchase screen, unlike the library. The cancel or
        // the payment arrives later through the listener.
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener,
    ) {
        val purchase = synchronized(purchases) { purchases.firstOrNull { it.token == params.purchaseToken } }
        purchase?.acknowledged = true
        val code = if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        answer { listener.onAcknowledgePurchaseResponse(result(code)) }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // Always answers ITEM_NOT_OWNED, even for a token the account owns, whereas the library
        // consumes owned items.
        answer { listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken) }
    }

    /**
     * Reports every feature as unsupported, subscriptions included, while the library reports the
     * device's actual support.
     */
    override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showInAppMessages(
        activity: Activity,
        params: InAppMessageParams,
        listener: InAppMessageResponseListener,
    ): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity,
        listener: AlternativeBillingOnlyInformationDialogListener,
    ): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(
        activity: Activity,
        listener: ExternalOfferInformationDialogListener,
    ): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /**
     * These five calls never invoke their listener, whereas the library always answers.
     */
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        Unit

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = Unit

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = Unit

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = Unit

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = Unit

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        // History is always empty, even after a paid flow.
        answer { listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList()) }
    }

    @Deprecated("Deprecated in the library")
    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) {
        answer { listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList()) }
    }

    @Deprecated("Deprecated in the library")
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        answer { listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
    }

    /** The builder the app calls in place of BillingClient.newBuilder. */
    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        /**
         * Unlike the library's builder, this one does not check that a listener was set or that
         * pending purchases were enabled.
         */
        fun build(): BillingClient = PlayStoreBillingClient(context.applicationContext, listener)
    }

    /** One subscription of the app's store listing: a single base plan with one price. */
    private class Listing(val productId: String, val title: String, val period: String, val micros: Long) {
        fun toProductDetails(packageName: String): ProductDetails {
            val phase = JSONObject()
                .put("billingPeriod", period)
                .put("priceCurrencyCode", "USD")
                .put("formattedPrice", "$" + "%.2f".format(java.util.Locale.US, micros / 1_000_000.0))
                .put("priceAmountMicros", micros)
                .put("recurrenceMode", 1)
                .put("billingCycleCount", 0)
            val offer = JSONObject()
                .put("productId", productId)
                .put("basePlanId", productId.substringAfterLast('.'))
                .put("offerIdToken", "offer-token-$productId")
                .put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(phase))
            val json = JSONObject()
                .put("productId", productId)
                .put("type", ProductType.SUBS)
                .put("title", title)
                .put("name", title)
                .put("description", title)
                .put("packageName", packageName)
                .put("subscriptionOfferDetails", JSONArray().put(offer))
            // The library builds ProductDetails only from the store's JSON, through a package-private constructor.
            val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(json.toString())
        }
    }

    private class OwnedPurchase(val productId: String, val token: String) {
        var acknowledged = false
        val time = System.currentTimeMillis()

        fun toPurchase(packageName: String): Purchase = Purchase(
            JSONObject()
                .put("orderId", "GPA.$token")
                .put("packageName", packageName)
                .put("productId", productId)
                .put("purchaseTime", time)
                .put("purchaseState", 0)
                .put("purchaseToken", token)
                .put("quantity", 1)
                .put("autoRenewing", true)
                .put("acknowledged", acknowledged)
                .toString(),
            ""
        )
    }

    companion object {
        private val catalogue = listOf(
            Listing("com.quavivik.briridex.yearly", "Yearly", "P1Y", 59_990_000),
            Listing("com.quavivik.briridex.monthly", "Monthly", "P1M", 9_990_000),
            Listing("com.quavivik.briridex.weekly", "Weekly", "P1W", 2_990_000),
        )

        /** What the store account owns; empty for a new user. */
        private val purchases = mutableListOf<OwnedPurchase>()

        @Volatile
        private var payNextFlow = false

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** Whether the store account owns a subscription (the premium helper's status reads the store). */
        fun ownsSubscription(): Boolean = synchronized(purchases) { purchases.isNotEmpty() }

        /** Only a test calls this: the next purchase flow ends paid. */
        fun payNextPurchaseFlowForTest() {
            payNextFlow = true
        }
    }
}
