/*
 * Keeps the splash screen up until a station lookup or an error arrives, then picks the first
 * screen from the launch intent. onViewCreated starts three lifecycleScope coroutines:
 * splashTexSizeCoroutine, a collector of getRadiusStation and a collector of the shared error
 * flow. A non-null value from either collector waits 200 ms and calls navigateOnLaunch. That
 * method chooses the subscription offer, the detail screen or the default settings path, and
 * reports to the host through SplashCallback when the host implements it.
 */
package com.quavivik.solromex.features.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.LayoutBinding
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import com.quavivik.solromex.util.updateAllWidgets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.FlagChecker
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.SplashViewModel

class SplashFragment :
    BaseFragment<LayoutBinding>(R.layout.fragment_splash),
    AcknowledgePurchaseResponseListener {

    val viewModel by viewModel<SplashViewModel>()

    private val navigationViewModel by sharedViewModel<MainViewModel>()

    private val weatherViewModel by sharedViewModel<DataViewModel>()

    /**
     * The host activity; null when it does not implement SplashCallback, in which case every
     * onSplashDone call is skipped.
     */
    private val splashCallback: SplashCallback? by lazy {
        activity as? SplashCallback
    }

    override val currentViewModel: BaseViewModel
        get() = viewModel

    /**
     * Both entries are activity-shared Koin view models, handed to the base class alongside
     * currentViewModel.
     */
    override val remainingViewModels: List<BaseViewModel>
        get() = listOf(weatherViewModel, navigationViewModel)

    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {
        p0.responseCode
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so widgets refresh each time this screen returns, not only when it
        // is created.
        requireContext().updateAllWidgets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            splashTexSizeCoroutine()
        }
        lifecycleScope.launch {
            weatherViewModel.getRadiusStation(RadiusParameter(0.0, 0.0))
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it != null) {
                        delay(200)
                        navigateOnLaunch()
                    }
                }
        }
        lifecycleScope.launch {
            weatherViewModel.error
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it != null) {
                        delay(200)
                        navigateOnLaunch()
                    }
                }
        }
    }

    // Picks the first screen from the launch intent extras: subscription offer, detail, or the default flow.
    private fun navigateOnLaunch() {
        // Blank counts as absent: a missing, empty or whitespace-only extra gives false, while "x"
        // gives true.
        val navigateToSubscription = activity?.intent?.getStringExtra("navigate_to_subscription").isNullOrBlank().not()

        val (navigateToDetail, tabRoute) = run {
            val detail = activity?.intent?.getStringExtra("navigate_to_detail")
            val tab = activity?.intent?.getStringExtra("navigate_to_detail_tab")
            detail to tab
        }

        when {
            // Branch order matters: when both the subscription and detail extras are present, only
            // the subscription path runs.
            navigateToSubscription -> {
                splashCallback?.onSplashDone()
                if (!FlagChecker.isSet(PremiumHelper)) {
                    // requireActivity throws if the fragment is no longer attached to an activity.
                    val currentActivity = requireActivity()
                    PremiumHelper.getInstance().a0(currentActivity, "Widget")
                }
            }

            // Unlike the subscription check, any non-null detail id qualifies, so an empty string
            // still opens the details screen.
            navigateToDetail != null -> {
                splashCallback?.onSplashDone()
                navigateTo(
                    NavGraphXmlDirections.navToDetailsFragment(
                        id = navigateToDetail,
                        tab = tabRoute,
                    ),
                )
            }

            else -> {
                // Here configureSettings runs before onSplashDone, whereas the other branches
                // notify the host first.
                viewModel.configureSettings()
                splashCallback?.onSplashDone()
            }
        }
    }

    /**
     * The host activity implements this to learn that the splash has finished routing.
     */
    interface SplashCallback {
        fun onSplashDone()
    }
}
