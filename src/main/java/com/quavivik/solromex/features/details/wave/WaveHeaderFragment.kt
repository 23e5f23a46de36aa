/*
 * Shows the wave header for one location, fed by a list of hourly wave readings from a
 * WindWaveViewModel shared through Koin. From that list the fragment picks the first hour later
 * than now and uses it to fill the bound fields, rotate the direction arrow and label each value's
 * source. The whole list drives the highest-height label and the line chart, which the view model
 * builds and the fragment then styles. A null emission keeps the shimmer placeholder showing.
 * Errors come on a separate flow, appear as a toast and are then passed to changeError. Both
 * subscriptions start only when the base class reports the fragment as visible.
 */
package com.quavivik.solromex.features.details.wave

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWaveHeaderBinding
import com.github.mikephil.charting.components.YAxis
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.MeasureUnit
import com.quavivik.core.model.PageView
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.util.formattedValue
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.wave.formatter.HourValueFormatter
import com.quavivik.solromex.features.details.wave.marker.CurrentHeightMarkerView
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.drawChart
import com.quavivik.solromex.viewModels.WindWaveViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WaveHeaderFragment : BaseHeavyFragment<FragmentWaveHeaderBinding>(R.layout.fragment_wave_header) {

    override val currentViewModel: BaseViewModel
        get() = mViewModel

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity see the same flows.
     */
    private val mViewModel: WindWaveViewModel by sharedViewModel()

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WAVE)
        // An empty no-data text keeps the chart blank while the shimmer covers it during loading.
        mBinding.lineChart.setNoDataText("")
        subscribeForWaveData()
        subscribeForErrors()
    }


    private fun subscribeForWaveData() {
        mBinding.shimmerLayout.startShimmer()
        lifecycleScope.launch {
            mViewModel.waveHeaderResult.collect { waveData ->
                when (waveData) {
                    null -> {
                        // An empty list finds no current hour, so setData changes nothing and the
                        // last shown values stay under the shimmer.
                        setData(listOf())
                        mBinding.shimmerLayout.showShimmer(true)
                    }
                    else -> {
                        setData(waveData)
                        mBinding.shimmerLayout.hideShimmer()
                    }
                }
            }
        }
    }

    private fun subscribeForErrors() {
        lifecycleScope.launch {
            mViewModel.error
                .flowWithLifecycle(lifecycle)
                .collect {
                    // A null error emission is ignored; changeError is called only after a
                    // non-null error has been shown.
                    if (it != null) {
                        Toast.makeText(activity, it.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                        mViewModel.changeError()
                    }
                }
        }
    }

    private fun setData(hours: List<Hour>) {
        // First hour that lies after the current time in the location's timezone
        val currentHour = hours.find { TimeUtils.convertStringToLong(it.time) > Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }.timeInMillis }

        val source = PreferencesUtils.source
        currentHour?.let { hour ->
            val waveDirection = hour.waveDirection?.getValueBySource(source)?.second?.toFloat() ?: 0f
            mBinding.data = hour
            mBinding.directionMeasurementUnit = MeasureUnit.Direction
            mBinding.periodMeasurementUnit = MeasureUnit.Second
            animateDirectionArrow(waveDirection)
            // The highest height and the chart use the full list, not only the hours after now.
            setHighestHeight(hours)
            drawHeightChart(hours)
            setSources(hour, source)

            // The three visibilities follow one isWaveDataInvalid check, so the values, the chart
            // and the empty image never show at the same time.
            mBinding.containerView.visibility = if (hour.isWaveDataInvalid()) View.INVISIBLE else View.VISIBLE
            mBinding.lineChart.visibility = if (hour.isWaveDataInvalid()) View.INVISIBLE else View.VISIBLE
            mBinding.imgEmptyView.visibility = if (hour.isWaveDataInvalid()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setSources(hour: Hour, source: WeatherSource) {
        mBinding.labelDirectionSource.text = hour.waveDirection?.getValueBySource(source)?.first?.stringValue
        mBinding.labelHeightSource.text = hour.waveHeight?.getValueBySource(source)?.first?.stringValue
        mBinding.labelPeriodSource.text = hour.wavePeriod?.getValueBySource(source)?.first?.stringValue
    }

    private fun drawHeightChart(hours: List<Hour>) {
        val heightType = PreferencesUtils.heightType
        val source = PreferencesUtils.source

        val lineData = mViewModel.prepareWaveHeaderLineData(requireContext(), source, hours)
        mBinding.lineChart.drawChart(lineData, 0, 30)
        // The marker is built with the user's height unit and must be tied to this chart to place
        // itself.
        mBinding.lineChart.marker = CurrentHeightMarkerView(requireContext(), heightType).apply {
            setChartView(mBinding.lineChart)
        }
        configureChart()
    }

    private fun animateDirectionArrow(destinationDegree: Float) {
        // The target rotation is absolute and is offset by 180 degrees, so a 270 degree direction
        // turns the arrow to 90; a repeated call animates from wherever the arrow currently
        // stands.
        mBinding.ivDirectionArrow.animate().rotation(destinationDegree - 180)
            .setDuration(300).start()
    }

    private fun setHighestHeight(hours: List<Hour>) {
        val heightType = PreferencesUtils.heightType
        val source = PreferencesUtils.source

        // This is reached only when a current hour was found, so the list is never empty here; a
        // missing height counts as 0.0, so for heights 1.2, missing and 2.5 the 2.5 hour wins.
        val highestWaveData = hours.maxBy { hour ->
            val waveHeight = hour.waveHeight
            val waveDynamicValue = waveHeight?.getValueBySource(source)
            val waveDoubleVal = waveDynamicValue?.second ?: 0.0
            waveDoubleVal
        }
        mBinding.labelHeightVal.text =
            highestWaveData.waveHeight.formattedValue(requireContext(), source, heightType)
    }

    private fun configureChart() {
        val color = ResourcesCompat.getColor(resources, R.color.mainTextColor, null)
        mBinding.lineChart.apply {
            setMinOffset(15f)

            axisLeft.textColor = color
            axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            // Passing true forces exactly six evenly spaced labels on the left axis, and below
            // exactly four on the x axis.
            axisLeft.setLabelCount(6, true)
            axisRight.position = YAxis.YAxisLabelPosition.INSIDE_CHART
            axisLeft.xOffset = 10f
            axisLeft.yOffset = 0f
            // Both axes start at zero, so wave heights are drawn from a zero baseline.
            axisLeft.axisMinimum = 0f
            axisRight.axisMinimum = 0f
            axisLeft.textSize = 10f

            xAxis.setLabelCount(4, true)
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.xOffset = 25f
            xAxis.textColor = color
            xAxis.textSize = 10f
            xAxis.valueFormatter = HourValueFormatter()
            invalidate()
        }
    }
}
