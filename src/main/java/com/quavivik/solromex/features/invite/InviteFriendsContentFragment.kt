/*
 * Shows the user's invite-a-friend progress toward three joined friends, and lets them share their
 * invitation link or redeem a promo code. On view creation it wires the buttons and
 * swipe-to-refresh, then connects a Play Store billing client. requestPromoInfo looks up an active
 * subscription, passes its token to the view model, and collects invitationResult to redraw the
 * progress circle, title and subtitle. Purchase updates and refreshes rerun that same path. Redeem
 * and share read the latest invitationResult value.
 */
package com.quavivik.solromex.features.invite

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.binding.SwipeProgressBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.vending.billing.PlayStoreBillingClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.showSnackBar
import briridex.nextstack.com.briridex.R
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.InviteFriendsViewModel

class InviteFriendsContentFragment :
    BaseFragment<SwipeProgressBinding>(R.layout.fragment_invite_friends_content) {

    private val viewModel by viewModel<InviteFriendsViewModel>()

    override val currentViewModel: BaseViewModel
        get() = viewModel

    private val binding: SwipeProgressBinding
        get() = mBinding

    private lateinit var billingClient: BillingClient

    /**
     * A successful update with a non-null purchase list reruns requestPromoInfo, so the view model
     * gets the token of the new purchase.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                requestPromoInfo()
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The primary button shows once 3 friends joined (redeem the reward), the secondary one before (share the link).
        binding.primaryButton.setOnClickListener { redeemPromoCode() }
        binding.secondaryButton.setOnClickListener { sharePromoLink() }
        binding.swipeRefresh.setOnRefreshListener { reloadPromoInfo() }

        billingClient = PlayStoreBillingClient.newBuilder(requireContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        // The first requestPromoInfo call comes from this callback rather than from onViewCreated,
        // because it queries billingClient. It runs whatever response code the setup result
        // carries.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                requestPromoInfo()
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        // This refreshing state is cleared in requestPromoInfo once a non-null invitation result
        // arrives.
        binding.setRefreshing(true)
    }

    /**
     * Counts above 3 are clamped to 3 for the selected index, and the title and subtitle switch to
     * their reached texts at 3 or more. For example, 1 invite selects index 1, shows the
     * highlighted invite message and animates the circle to 1 of 3.
     */
    private fun updateProgress(totalInvites: Int, isActive: Boolean) {
        binding.apply {
            setSelectedIndex(min(totalInvites, 3))
            selectDefault()
            setLoading(isActive)
            val subtitle: CharSequence?
            if (totalInvites < 3) {
                val highlight = context?.getString(R.string.invite_friends_highlight)
                val highlightColor = context?.let { ctx ->
                    ResourcesCompat.getColor(ctx.resources, R.color.invite_friends_highlight, context?.theme)
                } ?: 0
                subtitle = context?.getString(R.string.invite_friends_message, 3)
                    ?.let { message ->
                        // colour the highlighted part of the message
                        val highlightText = highlight ?: ""
                        SpannableString(message).apply {
                            // Only the first occurrence of the highlight text is coloured. If the
                            // message does not contain it, the message is left plain.
                            if (message.contains(highlightText)) {
                                val start = message.indexOf(highlightText)
                                setSpan(
                                    ForegroundColorSpan(highlightColor),
                                    start,
                                    start + highlightText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
            } else {
                subtitle = context?.getString(R.string.invite_friends_message_reached)
            }

            subtitleText.text = subtitle
            val title: String?
            if (totalInvites >= 3) {
                title = context?.getString(R.string.invite_friends_thanks_feedback, 3)
            } else {
                title = context?.getString(R.string.invite_friends_title, 3)
            }
            binding.titleText.text = title
            // Zero invites animates to 0.03 instead of 0, so the circle gets a small non-zero
            // value out of the maximum of 3. Counts above 3 are passed unclamped.
            progressCircle.setProgressWithAnimation(
                if (totalInvites == 0) 0.03f else totalInvites.toFloat()
            )
            progressCircle.progressMax = 3f
        }
    }

    private fun requestPromoInfo() {
        // Gson needs this TypeToken to parse each purchase's original JSON into a string map.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        lifecycleScope.launch {
            launch {
                val installedPurchases = withContext(Dispatchers.IO) {
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    )
                }
                // The first subscription whose purchaseState parses to 0 is taken as active. If
                // there is none, a null token is sent to the view model.
                val activePurchase = installedPurchases.purchasesList
                    .firstOrNull { sub ->
                        val purchaseState =
                            Gson().fromJson<Map<String, String>>(sub.originalJson, mapType)["purchaseState"]
                        purchaseState?.toIntOrNull() == 0
                    }
                viewModel.requestPromoInfo(activePurchase?.purchaseToken)
            }
            // This collector runs alongside the purchase query and skips null results. The first
            // non-null result stops both the initial progress indicator and the swipe-refresh
            // spinner.
            launch {
                viewModel.invitationResult.collect {
                    if (it != null) {
                        binding.setRefreshing(false)
                        updateProgress(it.data.totalInvitations, it.data.isActive)
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * Opens the Play Store redeem page with the code from the latest invitationResult. It does
     * nothing when no code is loaded, and shows a snackbar when no activity can handle the link.
     */
    fun redeemPromoCode() {
        val promoCode = viewModel.invitationResult.value?.data?.code
        if (promoCode != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = "https://play.google.com/redeem?code=${promoCode}".toUri()
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showSnackBar(getString(R.string.invite_friends_error_message), 1000)
            }
        }
    }

    /**
     * Shares the invitation link as plain text through a chooser. It does nothing while no link is
     * loaded.
     */
    fun sharePromoLink() {
        viewModel.invitationResult.value?.data?.invitationLink?.let {
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    it
                )
            }
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.url_share_title)))
        }
    }

    /**
     * Each refresh queries purchases again and starts new coroutines in lifecycleScope.
     */
    fun reloadPromoInfo() {
        requestPromoInfo()
    }
}
