/*
 * Shows the top of a forecast overview: the temperature and sunrise/sunset labels come from the
 * first daily item of the weather response, and a shimmer placeholder runs while there is no data.
 * Once the fragment becomes visible, it logs a page view, starts collecting the shared view
 * model's weather and error flows, and binds TimeUtils into the layout. Each non-null error is
 * shown as a short toast and then passed to changeError.
 */
package com.quavivik.solromex.features.details.overview

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentOverviewTopBinding
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.results.forecast.ForecastDaily
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.setMeasurement
import com.quavivik.solromex.viewModels.OverviewTopViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OverviewTopFragment :
    BaseHeavyFragment<FragmentOverviewTopBinding>(R.layout.fragment_overview_top) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * get the same instance.
     */
    private val mViewModel: OverviewTopViewModel by sharedViewModel()

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.OVERVIEW)
        subscribeForWeatherData()
        subscribeForErrors()
        mBinding.timeUtils = TimeUtils
    }

    override val currentViewModel: BaseViewModel get() = mViewModel

    private fun subscribeForWeatherData() {
        // Tied to the view's lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.weatherResponse
                .collect { data ->
                    val first = data?.list?.getOrNull(0)
                    mBinding.forecastDaily = first
                    first.setData()
                    // Sunrise and sunset depend on the response only, so they stay visible even
                    // when the list is empty.
                    mBinding.labelSunriseTime.isVisible = data != null
                    mBinding.labelSunsetTime.isVisible = data != null

                    // hides or shows shimmer depending if we have data to display
                    if (data != null) {
                        mBinding.containerShimmer.hideShimmer()
                    } else {
                        mBinding.containerShimmer.showShimmer(true)
                    }
                }
        }
    }

    private fun subscribeForErrors() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the lifecycle is below STARTED.
            mViewModel.error.flowWithLifecycle(lifecycle)
                .collect { data ->
                    data?.let {
                        mBinding.containerShimmer.hideShimmer()
                        Toast.makeText(requireContext(), it.getMessage(requireContext()),
                            Toast.LENGTH_SHORT).show()
                        mViewModel.changeError()
                    }
                }
        }
    }

    /**
     * A null receiver hides the three temperature labels.
     */
    private fun ForecastDaily?.setData() {
        mBinding.labelTemp.isVisible = this != null
        mBinding.labelMinTempDescription.isVisible = this != null
        mBinding.labelMaxTempDescription.isVisible = this != null
        this?.let {
            val type = PreferencesUtils.tempType
            // A missing value is shown as 0.0 in the unit from PreferencesUtils.tempType.
            mBinding.labelTemp.setMeasurement(type, temp.day ?: 0.0)
            mBinding.labelMinTempDescription.setMeasurement(type, temp.min ?: 0.0)
            mBinding.labelMaxTempDescription.setMeasurement(type, temp.max ?: 0.0)
        }
    }
}
