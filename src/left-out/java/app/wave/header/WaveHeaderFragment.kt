/*
 * Shows the wave forecast header. It collects the activity-scoped view model's hour list and its
 * errors, picks the first hour after now, and fills the binding with that hour's direction, height
 * and period, plus a line chart of every hour's height. A null list shows the empty state. Each
 * error is shown once as a toast and then cleared in the view model.
 */
package app.wave.header

import a4.j_2
import analytics.AnalyticsEvent
import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import b4.g_2
import b4.h_2
import base.BaseFragment
import chartutils.applyCommonChartSettings
import chartutils.toInlineChartDataSet
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.convertHeight
import com.quavivik.core.utils.resolveText
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import app.binding.WaveHeaderBinding
import util.format.TwoDigitFormatter
import formatting.toDisplayText
import java.math.RoundingMode
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import marker.InfoCardMarkerView
import app.model.AppScreen
import app.model.TabDestination
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import app.viewmodel.WindWaveViewModel

class WaveHeaderFragment : BaseFragment<WaveHeaderBinding>(R.layout.fragment_wave_header) {

    /**
     * Resolved against the activity, so every fragment of that activity asking Koin for this class
     * gets the same instance; NONE means no locking, so first access must come from one thread.
     */
    private val viewModel: WindWaveViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            owner = {
                ViewModelOwner.from(
                    requireActivity()
                )
            },
            clazz = WindWaveViewModel::class
        )
    }

    override fun provideViewModel() = viewModel

    override fun onFragmentReady() {
        logEvent(AnalyticsEvent.PAGE_VIEW, AppScreen.HOME)
        binding.lineChart.y()
        subscribeForWaveData()

        // Collection pauses below STARTED and resumes when the screen is started again.
        lifecycleScope.launch {
            viewModel.errorState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    it?.let {
                        Toast.makeText(activity, it.resolveText(requireContext()), Toast.LENGTH_SHORT)
                            .show()
                        viewModel.clearError()
                    }
                }
        }
    }

    private fun subscribeForWaveData() {
        // Loading stays up until waveHours first emits.
        binding.stateLayout.showLoading()
        lifecycleScope.launch {
            viewModel.waveHours.collect { waveHour ->
                if (waveHour == null) {
                    // An empty list makes updateWaveData return at once, so the previous texts and
                    // chart stay in the binding behind the empty state.
                    updateWaveData(listOf())
                    binding.stateLayout.showEmpty()
                } else {
                    updateWaveData(waveHour)
                    binding.stateLayout.showContent()
                }
            }
        }
    }

    private fun updateWaveData(waveHour: List<Hour>) {
        // The first hour whose parsed ISO time is strictly later than now. If no hour is in the
        // future, nothing below runs, so only the caller's state-layout change takes effect.
        val currentHour =
            waveHour.firstOrNull { hour -> DateFormatter.parseIsoDateTime(hour.time) > Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
            }.timeInMillis } ?: return

        val unitSource = PreferencesUtils.source
        val lengthUnit = PreferencesUtils.height
        val context = requireContext()
        // A missing direction falls back to 0. The arrow turns to direction minus 180 over 300 ms,
        // so 270 gives 90 degrees and 0 gives -180.
        val directionWave = currentHour.waveDirection?.getValueBySource(unitSource)?.second?.toFloat() ?: 0f
        binding.hour = currentHour

        binding.mapTab = TabDestination.Map
        binding.waveTab = TabDestination.Wave

        binding.directionArrow
            .animate()
            .rotation(directionWave - 180)
            .setDuration(300)
            .start()

        // The headline shows the list's largest height, not the current hour's; hours without a
        // height count as 0.0. maxBy cannot throw because the early return guarantees a non-empty
        // list.
        val originalHeight =
            waveHour.maxBy { it.waveHeight?.getValueBySource(unitSource)?.second ?: 0.0 }
        binding.mainHeightText.text =
            originalHeight.waveHeight.toDisplayText(context, unitSource, lengthUnit)

        val chartColor = ContextCompat.getColor(context, R.color.colorWave)
        val shadeColor = ContextCompat.getColor(context, R.color.transparent_green_cosmic_latte)
        // Same RGB as the shade colour, with alpha fixed at 60 of 255.
        val colorWithAlpha = Color.argb(
            60,
            Color.red(shadeColor),
            Color.green(shadeColor),
            Color.blue(shadeColor)
        )
        // One calendar in the forecast zone is reused for all entries: each hour's date sets its
        // instant, and the entry's x value is the hour of day in that zone.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
        val waveSeries = waveHour.map { hour ->
            calendar.timeInMillis = hour.date
            val waveHeight = hour.waveHeight?.getValueBySource(unitSource)?.second?.toFloat() ?: 0f
            // Height is converted to the chosen unit, then rounded half-up to one decimal through
            // its decimal string; 1.25 becomes 1.3 and 0.04 becomes 0.0.
            g_2(
                calendar.get(Calendar.HOUR_OF_DAY).toFloat(),
                convertHeight(PreferencesUtils.height, waveHeight).toFloat().toDouble()
                    .toString()
                    .toBigDecimal()
                    .setScale(1, RoundingMode.HALF_UP)
                    .toDouble()
                    .toFloat()
            )
        }
            .let { entries -> toInlineChartDataSet(context, entries, "") }
            .apply {
                s0(true)
                p0(true)
                u0()
                t0()
                n0(chartColor)
                m0(shadeColor)
                l0(colorWithAlpha)
                o0()
            }

        val dataSet = h_2(waveSeries)

        val chart = binding.lineChart
        chart.applyCommonChartSettings(dataSet, 0, 30)

        val mv = InfoCardMarkerView(requireContext(), lengthUnit)
        mv.e(binding.lineChart)
        binding.lineChart.x(mv)

        val axisLabelColor = ResourcesCompat.getColor(resources, R.color.axisLabelColor, null)

        chart.T(15f)

        chart.C().g(axisLabelColor)
        chart.C().P(j_2.b_2.OUTSIDE_CHART)
        chart.C().H(6)

        chart.D().P(j_2.b_2.INSIDE_CHART)

        chart.C().i(10f)
        chart.C().j(0f)
        chart.C().D(0f)
        chart.D().D(0f)
        chart.C().h(10f)

        chart.n().H(4)
        chart.n().L(true)
        chart.n().i(25f)
        chart.n().g(axisLabelColor)
        chart.n().h(10f)
        chart.n().I(TwoDigitFormatter())

        chart.invalidate()

        // These texts use the first element of each source pair, while the arrow and chart use the
        // second.
        binding.directionText.text = currentHour.waveDirection?.getValueBySource(unitSource)?.first?.displayName()
        binding.heightText.text = currentHour.waveHeight?.getValueBySource(unitSource)?.first?.displayName()
        binding.periodText.text = currentHour.wavePeriod?.getValueBySource(unitSource)?.first?.displayName()
        // Invalid data hides the container and chart but keeps their space, and shows the empty
        // image in their place.
        binding.containerView.isInvisible = currentHour.isWaveDataInvalid
        binding.lineChart.isInvisible = currentHour.isWaveDataInvalid
        binding.imgEmptyView.isInvisible = !currentHour.isWaveDataInvalid
    }
}
