/*
 * Shows the tide header for one selected day: a tide height chart, the date and the moon phase. It
 * shares TideViewModel with its host through sharedViewModel and combines three view model flows:
 * tide extreme points, astronomy points and the selected date. Each emission looks up that date's
 * entries and hands them to setData, which draws or clears the chart and fills the labels. A
 * second collector shows view model errors as toasts. Both collectors start from
 * onFragmentIsVisible.
 */
package com.quavivik.solromex.features.details.tide

import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentTideHeaderBinding
import com.github.mikephil.charting.components.YAxis
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.astronomy.MoonPhaseType
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.util.moonPhaseIconId
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.tide.view.TideChartMarkerView
import com.quavivik.solromex.features.details.wave.marker.CurrentHeightMarkerView
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.drawChart
import com.quavivik.solromex.util.getChartHighlights
import com.quavivik.solromex.viewModels.TideViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TideHeaderFragment : BaseHeavyFragment<FragmentTideHeaderBinding>(R.layout.fragment_tide_header) {
    private val mViewModel: TideViewModel by sharedViewModel()

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WAVE)
        // With an empty no-data text, the chart area stays blank while data loads instead of
        // showing the library's default message.
        mBinding.lineChart.setNoDataText("")
        subscribeForWaveData()
        subscribeForErrors()
    }

    override val currentViewModel: BaseViewModel get() = mViewModel

    private fun subscribeForWaveData() {
        mBinding.shimmerLayout.startShimmer()

        // The view lifecycle scope ends collection when the view is destroyed. combine emits only
        // after all three flows have emitted once, then again whenever any of them changes.
        viewLifecycleOwner.lifecycleScope.launch {
            combine(
                mViewModel.extremePoints,
                mViewModel.astronomyPoints,
                mViewModel.selectedDate
            ) { a, b, c ->
                Triple(a, b, c)
            }.collect {
                val points = it.first
                val astronomyPoints = it.second
                val selectedDate = it.third

                // A null map means that set has not loaded yet; a loaded but empty map means there
                // is no tide data. For example, an empty tide map with astronomy loaded stops the
                // shimmer and shows the empty image.
                val hasPoints = points?.any() == true
                // Keep shimmering until both data sets have arrived
                if (points != null && astronomyPoints != null) {
                    if (!hasPoints) {
                        mBinding.shimmerLayout.hideShimmer()
                        mBinding.imgEmptyView.isVisible = true
                    } else {
                        mBinding.imgEmptyView.isVisible = false
                        mBinding.shimmerLayout.hideShimmer()
                    }
                } else {
                    // Shimmer stays on while either data set is still null, which is the loading
                    // state.
                    mBinding.shimmerLayout.showShimmer(true)
                    mBinding.imgEmptyView.isVisible = false
                }

                // If the selected date has no key in either map, the lookup yields null, and
                // setData clears the chart and the moon phase.
                val currentDayTidePoints = points?.get(selectedDate)
                // Only the first astronomy point of the day feeds the moon phase.
                val currentDayAstronomyPoint = astronomyPoints?.get(selectedDate)?.firstOrNull()
                setData(currentDayTidePoints, currentDayAstronomyPoint)
            }
        }
    }

    private fun subscribeForErrors() {
        // This collector runs in the fragment's lifecycle scope, not the view's. flowWithLifecycle
        // collects only while the lifecycle is at least STARTED.
        lifecycleScope.launch {
            mViewModel.error
                .flowWithLifecycle(lifecycle)
                .collect {
                    if (it != null) {
                        val error = it.getMessage(requireContext())
                        Toast
                            .makeText(activity, error, Toast.LENGTH_SHORT)
                            .show()
                        // The view model is told that the error was handled right after it is
                        // shown.
                        mViewModel.changeError()
                    }
                }
        }
    }

    private fun setData(extremePoints: List<ExtremePoint>?, astronomyPoint: AstronomyPoint?) {
        val calendar = Calendar.getInstance()
        val timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        calendar.timeZone = timeZone
        // A non-null list must not be empty, because first() is called on it. Without a list, the
        // date label falls back to the current time.
        val timeInMillis = extremePoints?.first()?.date ?: System.currentTimeMillis()
        calendar.timeInMillis = timeInMillis
        val date = calendar.timeInMillis
        if (extremePoints != null) {
            drawHeightChart(extremePoints)
        } else {
            mBinding.lineChart.clear()
        }

        // The date is formatted in the details timezone, so it matches the location's calendar day
        // rather than the device's.
        mBinding.labelDate.text = TimeUtils.getWeekNameDate(date, timeZone)

        val phase = astronomyPoint?.moonFraction?.phase
        if (phase != null) {
            // The when expression must cover every MoonPhaseType constant, so adding a phase needs
            // a new label branch here.
            mBinding.labelPhaseName.text = when (phase) {
                MoonPhaseType.NEW_MOON -> getString(R.string.label_new_moon)
                MoonPhaseType.WAXING_CRESCENT -> getString(R.string.label_waxing_crescent)
                MoonPhaseType.QUARTER_CRESCENT -> getString(R.string.label_quarter_crescent)
                MoonPhaseType.WAXING_GIBBOUS -> getString(R.string.label_waxing_gibbous)
                MoonPhaseType.FULL_MOON -> getString(R.string.label_full_moon)
                MoonPhaseType.WANING_GIBBOUS -> getString(R.string.label_waning_gibbous)
                MoonPhaseType.LAST_QUARTER -> getString(R.string.label_last_quarter)
                MoonPhaseType.WANING_CRESCENT -> getString(R.string.label_waning_crescent)
            }
            mBinding.imgMoonPhase.setImageResource(phase.moonPhaseIconId)
        } else {
            // Both views are cleared so a phase from a previously selected date is not left on
            // screen.
            mBinding.imgMoonPhase.setImageDrawable(null)
            mBinding.labelPhaseName.text = ""
        }
    }

    private fun drawHeightChart(list: List<ExtremePoint>) {
        val heightUnit = PreferencesUtils.heightType
        // The view model turns the extreme points into line data for the chart.
        val data = mViewModel.prepareTideLineData(requireContext(), list)

        mBinding
            .lineChart
            .drawChart(data, 70)
        mBinding.lineChart.marker = CurrentHeightMarkerView(requireContext(), heightUnit).apply {
            chartView = mBinding.lineChart
        }
        configureChart()
    }

    private fun configureChart() {
        val heightUnit = PreferencesUtils.heightType
        with(mBinding.lineChart) {
            // Making the left axis text transparent hides its labels while the axis still sets the
            // scale.
            axisLeft.textColor = Color.TRANSPARENT
            axisLeft.position = YAxis.YAxisLabelPosition.INSIDE_CHART
            axisRight.position = YAxis.YAxisLabelPosition.INSIDE_CHART
            axisRight.setDrawGridLines(false)
            xAxis.isEnabled = false
            // Highlighting the values returned by getChartHighlights makes the marker draw at
            // those points.
            highlightValues(getChartHighlights(this))
            this.marker = TideChartMarkerView(context, heightUnit)
            // With touch disabled, the user cannot move or clear the highlights set above.
            // invalidate then redraws the chart with the new settings.
            setTouchEnabled(false)
            invalidate()
        }
    }
}
