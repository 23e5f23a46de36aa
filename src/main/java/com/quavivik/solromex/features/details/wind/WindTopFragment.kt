/*
 * Shows the top wind-details panel for one hour and reports view model errors as toasts. When the
 * fragment becomes visible, it logs a page view and starts two collectors on the activity-shared
 * WindWaveViewModel. The first collector fills the binding, the source labels and the direction
 * arrow from windHeaderResult, and shows the shimmer until a non-null header arrives. The second
 * collector toasts each non-null error and then calls changeError.
 */
package com.quavivik.solromex.features.details.wind

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWindTopBinding
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.hide
import com.quavivik.core.model.MeasureUnit
import com.quavivik.core.model.PageView
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.show
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.results.wind.Hour
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.WindWaveViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WindTopFragment : BaseHeavyFragment<FragmentWindTopBinding>(R.layout.fragment_wind_top) {

    // Shared with the hosting activity
    val mViewModel: WindWaveViewModel by sharedViewModel()

    override val currentViewModel: BaseViewModel
        get() = mViewModel

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WIND)
        subscribeForWindData()
        subscribeForErrors()
    }

    private fun subscribeForWindData() {
        mBinding.containerShimmer.startShimmer()
        // This runs in the view lifecycle scope, so it is cancelled when the view is destroyed,
        // but it still collects while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.windHeaderResult.collect { windData ->
                val weatherSource = PreferencesUtils.source
                // Units are re-read from preferences on every emission, so a changed preference
                // shows up on the next emission.
                setMeasurementUnits()
                mBinding.data = windData
                if (windData != null) {
                    mBinding.containerView.show()
                    mBinding.containerShimmer.hideShimmer()
                } else {
                    mBinding.containerView.hide()
                    mBinding.containerShimmer.showShimmer(true)
                }
                // Arrow and source labels are only updated for a non-null header, so a null
                // emission leaves their previous state in place.
                mViewModel.windHeaderResult.value?.let {
                    animateWindArrow(it)
                    setSources(it, weatherSource)
                }
            }
        }
    }

    fun setMeasurementUnits() {
        mBinding.directionMeasurementUnit = MeasureUnit.Direction
        mBinding.humidityMeasurementUnit = MeasureUnit.Percentage
        mBinding.speedMeasurementUnit = PreferencesUtils.speedType
        mBinding.pressureMeasurementUnit = PreferencesUtils.pressureType
        mBinding.tempMeasurementUnit = PreferencesUtils.tempType
    }

    fun setSources(data: Hour, weatherSource: WeatherSource) {
        // Each label takes the first element of the source's pair; a missing field or source makes
        // the text null, which leaves the label empty.
        mBinding.labelGustsSource.text = data.gust?.getValueBySource(weatherSource)?.first?.stringValue
        mBinding.labelHumiditySource.text = data.humidity?.getValueBySource(weatherSource)?.first?.stringValue
        mBinding.labelPressureSource.text = data.pressure?.getValueBySource(weatherSource)?.first?.stringValue
        mBinding.labelTempSource.text = data.airTemperature?.getValueBySource(weatherSource)?.first?.stringValue
        mBinding.labelSpeedSource.text = data.windSpeed?.getValueBySource(weatherSource)?.first?.stringValue
    }

    private fun subscribeForErrors() {
        // This uses the fragment lifecycle, and flowWithLifecycle only collects while it is at
        // least STARTED.
        lifecycleScope.launch {
            mViewModel.error
                .flowWithLifecycle(lifecycle)
                .collect { error ->
                    if (error != null) {
                        Toast.makeText(activity, error.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                        mViewModel.changeError()
                    }
                }
        }
    }

    fun animateWindArrow(data: Hour) {
        val weatherSource = PreferencesUtils.source
        // The second pair element is used as degrees, and a missing direction falls back to 0.
        val windDirection = data.windDirection?.getValueBySource(weatherSource)?.second?.toFloat() ?: 0f
        // Rotation is absolute, not cumulative, and offset by 180; for example, 90 gives -90 and 0
        // gives -180, animated over 300 ms.
        mBinding.imgSlack.animate()
            .rotation(windDirection - 180)
            .setDuration(300)
            .start()
    }
}
