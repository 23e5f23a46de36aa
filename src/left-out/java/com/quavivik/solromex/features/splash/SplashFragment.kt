package com.quavivik.solromex.features.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import base.BaseViewModel
import app.binding.LayoutBinding
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.solromex.R
import com.telriro.premiumhelper.h_2
import common.updateAllWidgets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import util.FlagChecker
import app.viewmodel.DataViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SplashViewModel

class SplashFragment :
    BaseBindingFragment<LayoutBinding>(R.layout.fragment_splash),
    AcknowledgePurchaseResponseListener {

    override val viewModel by viewModel<SplashViewModel>()

    private val navigationViewModel by sharedViewModel<MainViewModel>()

    private val weatherViewModel by sharedViewModel<DataViewModel>()

    /**
     * Null when the parent fragment does not implement SplashCallback, in which case every
     * onSplashDone call is skipped.
     */
    private val splashCallback: SplashCallback? by lazy {
        parentFragment as? SplashCallback
    }

    override val viewModels: List<BaseViewModel?>
        get() = listOf(weatherViewModel, navigationViewModel)

    override fun onAcknowledgePurchaseResponse(p0: BillingResult) {
        p0.responseCode
    }

    override fun onResume() {
        super.onResume()
        // Widgets are refreshed on every resume, not only at first launch.
        updateAllWidgets(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            viewModel.splashTexSize(this@SplashFragment)
        }
        // Each non-null emission from either flow calls navigateOnLaunch, so it can run once per
        // source or more.
        lifecycleScope.launch {
            weatherViewModel.getRadiusStations(RadiusParameter(0.0, 0.0))
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it != null) {
                        delay(200)
                        navigateOnLaunch()
                    }
                }
        }
        lifecycleScope.launch {
            weatherViewModel.getRadiusEvents()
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
        // A missing or blank extra counts as absent, and this branch wins over the detail extras.
        val navigateToSubscription = activity?.intent?.getStringExtra("navigate_to_subscription").isNullOrBlank().not()

        val (navigateToDetail, tabRoute) = run {
            val detail = activity?.intent?.getStringExtra("navigate_to_detail")
            val tab = activity?.intent?.getStringExtra("navigate_to_detail_tab")
            detail to tab
        }

        when {
            navigateToSubscription -> {
                splashCallback?.onSplashDone()
                if (!FlagChecker.isSet(h_2.D)) {
                    val currentActivity = requireActivity()
                    h_2.a_2.a()
                    h_2.a0(currentActivity, "Widget")
                }
            }

            // Any non-null detail extra, even an empty one, selects this branch, and tabRoute may
            // be null.
            navigateToDetail != null -> {
                splashCallback?.onSplashDone()
                navigate(
                    SplashFragmentDirections.actionSplashFragmentToDetailFragment(
                        latlng = navigateToDetail,
                        tabRoute = tabRoute,
                    ),
                )
            }

            else -> {
                // Settings are configured only on the default path, before the parent is notified.
                viewModel.configureSettings()
                splashCallback?.onSplashDone()
            }
        }
    }

    interface SplashCallback {
        fun onSplashDone()
    }
}
