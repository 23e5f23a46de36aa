/*
 * Loads the paywall offer for a PremiumViewModel and publishes it as an OfferState. When a special
 * offer is enabled and not expired, it fetches the special offer plus a compared offer, uses a
 * fixed title, shows both raw one-time prices and notifies the view model on the main thread.
 * Otherwise it fetches the premium offer and builds the title and price through the view model. It
 * then reports the purchase screen, and the relaunch offer when the source is "relaunch", to
 * analytics. Any exception closes the screen, and the performance trace is stopped on every path.
 */
package app.ui.handlers

import billing.ProductOffer
import android.text.TextUtils
import app.sheet.PriceFormatter
import app.sheet.ResultUnwrapper
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.performance.PerformanceTracker
import config.AdsConfigKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchProductInfo(vm: PremiumViewModel) {
    val performanceTracker = PerformanceTracker.instance
    try {
        performanceTracker.startTrace()
        performanceTracker.setTraceSource(vm.source())

        val offerKey =
            if (
                vm.isSpecialOfferEnabled() && !vm.isSpecialOfferExpired()
            ) AdsConfigKeys.SPECIAL_OFFER else AdsConfigKeys.PREMIUM_OFFER
        val result =
            PremiumHelper.instance.getOffer(offerKey)
        // A failed result becomes a RuntimeException carrying the error; the catch below turns it
        // into vm.close(), so no offer state is published.
        val productOffer =
            ResultUnwrapper.valueOrNull(result) as ProductOffer?
                ?: throw RuntimeException(
                    ResultUnwrapper.errorOrNull(result)
                )
        vm.updateProductOffer(productOffer)

        val comparedOfferKey =
            if (
                vm.isSpecialOfferEnabled() && !vm.isSpecialOfferExpired()
            ) AdsConfigKeys.SPECIAL_OFFER_COMPARED else null
        val comparedOfferResult =
            if (comparedOfferKey !=
                null
            ) {
                PremiumHelper
                    .instance
                    .getOffer(comparedOfferKey)
            } else {
                null
            }
        // Null only outside special-offer mode; inside it, a failed compared lookup also closes
        // the screen.
        val comparedOfferInfo =
            if (
                comparedOfferResult != null
            ) {
                ResultUnwrapper.valueOrNull(comparedOfferResult) as ProductOffer?
                    ?: throw RuntimeException(
                        ResultUnwrapper.errorOrNull(
                            comparedOfferResult
                        )
                    )
            } else {
                null
            }
        val title =
            if (vm.isSpecialOfferEnabled() &&
                !vm.isSpecialOfferExpired()
            ) {
                vm.context().getString(R.string.ph_purchase_special_title)
            } else {
                vm.productTitle(vm.context(), productOffer)
            }
        val price =
            if (vm.isSpecialOfferEnabled() &&
                !vm.isSpecialOfferExpired()
            ) {
                // In special-offer mode the price is read directly from the offer instead of the
                // formatter; a Details offer with no one-time purchase details gives null.
                if (productOffer is ProductOffer.Id) {
                    (productOffer as ProductOffer.Id).formattedPrice()
                } else if (productOffer is ProductOffer.Details) {
                    (productOffer as ProductOffer.Details)
                        .productDetails()
                        .oneTimePurchaseOfferDetails
                        ?.formattedPrice
                } else {
                    null
                }
            } else {
                vm.priceFormatter()
                    .format(
                        productOffer,
                        PriceFormatter.Style.LONG
                    )
            }
        val comparedPrice =
            if (
                vm.isSpecialOfferEnabled() &&
                !vm.isSpecialOfferExpired()
            ) {
                if (comparedOfferInfo is ProductOffer.Id) {
                    (comparedOfferInfo as ProductOffer.Id).formattedPrice()
                } else if (comparedOfferInfo is ProductOffer.Details) {
                    (comparedOfferInfo as ProductOffer.Details)
                        .productDetails()
                        .oneTimePurchaseOfferDetails
                        ?.formattedPrice
                } else {
                    null
                }
            } else {
                null
            }
        val subTitle =
            if (
                vm.isSpecialOfferEnabled() &&
                !vm.isSpecialOfferExpired()
            ) {
                ""
            } else {
                vm.context().getString(R.string.ph_try_premium_text)
            }

        val spannableTitle = vm.specialOfferLabel()
        val space =
            if (subTitle.isNotEmpty()) {
                " "
            } else {
                ""
            }

        // The label is prefixed only when the offer has expired. For example, expired gives label
        // + " " + try-premium text, disabled gives just the try-premium text, and active special
        // gives "".
        val fullSubTitle =
            if (vm.isSpecialOfferExpired()
            ) {
                TextUtils.concat(
                    spannableTitle,
                    space,
                    subTitle
                )
            } else {
                subTitle
            }

        if (
            vm.isSpecialOfferEnabled() &&
            !vm.isSpecialOfferExpired()
        ) {
            // onSpecialOfferShown must run on the main dispatcher; immediate skips re-dispatching
            // when already there.
            withContext(Dispatchers.Main.immediate) {
                vm.onSpecialOfferShown()
            }
        }

        // The state is set before analytics, so an analytics failure still closes the screen after
        // the state was shown.
        vm.offerState().value =
            PremiumViewModel.ScreenState.OfferState(
                premiumViewText =
                fullSubTitle,
                productName =
                title,
                productPrice =
                price,
                comparedPrice =
                comparedPrice
            )

        if (
            vm.source() ==
            "relaunch"
        ) {
            PremiumHelper
                .instance
                .analytics()
                .reportRelaunchOffer(
                    productOffer
                        .productId()
                )
        }
        PremiumHelper
            .instance
            .analytics()
            .reportPurchaseScreen(
                productOffer
                    .productId(),
                vm.source()
            )
    } catch (_: java.lang.Exception) {
        vm.close()
    } finally {
        // Runs on success, failure and cancellation, pairing with startTrace above.
        performanceTracker.stopTrace()
    }
}
