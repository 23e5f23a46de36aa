/*
 * Shows one day's tide header: a line chart of extreme points, a date label and the moon phase.
 * onViewReady starts subscribeForWaveData, which combines the extreme, astronomy and selected-day
 * flows of an activity-scoped TideViewModel. It toggles the loading and empty views, picks the
 * entries for the selected day and passes them to bindTideHeader. A separate coroutine routes view
 * model errors to toasts through ErrorSubscriber.
 */
package app.ads

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.WaveChartBaseBinding
import app.common.bindLineData
import app.viewmodel.TideViewModel
import base.BaseFragment
import base.BaseViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.astronomy.MoonPhaseType
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import marker.HighlightMarkerView
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel
import tide.TideMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TideHeaderFragment : BaseFragment<WaveChartBaseBinding>(R.layout.wave_header) {

    /**
     * The owner is the activity, so fragments using this owner share one TideViewModel; the NONE
     * mode does no locking, so first access should stay on one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TideViewModel>(
            owner = { ViewModelOwner.from(requireActivity()) },
        )
    }

    override fun createViewModel(): BaseViewModel? = viewModel
    override fun onViewReady() {
        binding.lineChart.y()

        subscribeForWaveData()

        // This runs in the fragment's lifecycleScope, not the view's, so error collection follows
        // the fragment; flowWithLifecycle inside still pauses it below STARTED.
        lifecycleScope.launch {
            ErrorSubscriber(this@TideHeaderFragment, viewModel).subscribe()
        }
    }

    private fun bindTideHeader(
        extremePoints: List<ExtremePoint>?,
        astronomyPoint: AstronomyPoint?
    ) {
        // The calendar carries the zone from DefaultTimeZoneHolder, which the date label below
        // reuses, so the day is formatted in that zone rather than the device's.
        val calendar: Calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)
        }

        // The label date comes from the first extreme point; a null or empty list falls back to
        // the current time.
        val timestamp = extremePoints?.firstOrNull()?.date ?: System.currentTimeMillis()
        calendar.timeInMillis = timestamp

        val millis = calendar.timeInMillis
        // A non-null list, even an empty one, goes down the charting path; only a null list takes
        // the run branch.
        extremePoints?.let {
            val heightUnit = PreferencesUtils.height
            val chartData = viewModel.toChartData(requireContext(), it)
            binding.lineChart.bindLineData(chartData, 70, 70)
            val tideMarker = TideMarkerView(requireContext(), heightUnit)
            tideMarker.e(binding.lineChart)
            binding.lineChart.x(tideMarker)

            val markerHeightUnit = PreferencesUtils.height
            binding.lineChart.apply {
                C().g(0)
                val labelPosition = a4.j_2.b_2.INSIDE_CHART
                C().P(labelPosition)
                D().P(labelPosition)
                D().F(false)
                n().f(false)

                // Highlight every point of the first data set except the first and the last one.
                val highlights = ArrayList<d4.b_2>()
                // The range starts at 1 and stops before h() - 1, so if h() returns 5, indices 1,
                // 2 and 3 are highlighted, and a value of 2 or less adds none.
                for (index in 1 until data.h() - 1) {
                    val entry = (data.d(0) as f4.e_2).p(index)
                    highlights.add(d4.b_2(entry.i(), entry.e(), 0))
                }
                q(highlights.toTypedArray())
                x(HighlightMarkerView(context, markerHeightUnit))
                A()
                invalidate()
            }
        } ?: run { binding.lineChart.g() }

        // SimpleDateFormat uses the default locale here, so day and month names follow the device
        // language while the zone follows the calendar.
        binding.label.text = SimpleDateFormat("EEE, dd MMM").apply { timeZone = calendar.timeZone }.format(Date(millis))
        // The when is exhaustive over MoonPhaseType, so res is null only when the astronomy point,
        // its moonFraction or its phase is null.
        val res = astronomyPoint?.moonFraction?.phase?.let { phase ->
            when (phase) {
                MoonPhaseType.NEW_MOON -> Pair(getString(R.string.moon_phase_new), R.drawable.ic_moon_new)
                MoonPhaseType.WAXING_CRESCENT -> Pair(getString(R.string.moon_phase_waxing), R.drawable.ic_moon_waxing)
                MoonPhaseType.QUARTER_CRESCENT -> Pair(getString(R.string.moon_phase_first), R.drawable.ic_moon_first)
                MoonPhaseType.WAXING_GIBBOUS -> Pair(getString(R.string.moon_phase_waxing_gib), R.drawable.ic_moon_waxing_gib)
                MoonPhaseType.FULL_MOON -> Pair(getString(R.string.moon_phase_full), R.drawable.ic_moon_full)
                MoonPhaseType.WANING_GIBBOUS -> Pair(getString(R.string.moon_phase_waning_gib), R.drawable.ic_moon_waning_gib)
                MoonPhaseType.LAST_QUARTER -> Pair(getString(R.string.moon_phase_third), R.drawable.ic_moon_third)
                MoonPhaseType.WANING_CRESCENT -> Pair(getString(R.string.moon_phase_waning), R.drawable.ic_moon_waning)
            }
        }

        if (res != null) {
            val (moonText, moonIcon) = res
            binding.value.text = moonText
            binding.iconAlt.setImageResource(moonIcon)
        } else {
            binding.iconAlt.setImageDrawable(null)
            binding.value.text = ""
        }
    }

    private fun subscribeForWaveData() {
        binding.shimmer.e()

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits once every flow has a value and again whenever any one changes, so
            // picking another day rebinds from the latest results.
            combine(
                viewModel.extremeFlow,
                viewModel.astronomyFlow,
                viewModel.dayOfYear
            ) { extremeResult, astronomyResult, selectedDateTime ->
                Triple(extremeResult, astronomyResult, selectedDateTime)
            }.collect { (extremeResult, astronomyResult, selectedDateTime) ->
                val isDataValid = extremeResult.isNullOrEmpty().not()
                // A null result in either flow hides the empty image. A loaded but empty extreme
                // map shows it, and any other case hides it; bindTideHeader still runs every time.
                if (extremeResult == null || astronomyResult == null) {
                    binding.shimmer.d()
                    binding.imgEmptyView.isVisible = false
                } else if (isDataValid.not()) {
                    binding.shimmer.a()
                    binding.imgEmptyView.isVisible = true
                } else {
                    binding.imgEmptyView.isVisible = false
                    binding.shimmer.a()
                }

                // Both results are looked up by the selected day; a missing key gives null, which
                // bindTideHeader treats as no chart data or no moon phase, and only the day's
                // first astronomy point is used.
                val extremePoints = extremeResult?.get(selectedDateTime)
                val astronomyPoint = astronomyResult?.get(selectedDateTime)?.firstOrNull()

                bindTideHeader(extremePoints, astronomyPoint)
            }
        }
    }
}
