/*
 * Loads tide extremes and astronomy points for a station and exposes them as state flows keyed by
 * day of year. getTideData uses the saved station's details when they are up to date; otherwise
 * getTideDataInternal works out a date window, sized by premium state, and queries both use cases
 * in parallel. Failures from those queries go to the error flow and leave an empty list in their
 * place. prepareTideLineData turns one day's extremes into chart line data, padding the series
 * with copies of its end points so the curve spans the whole chart.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import briridex.nextstack.com.briridex.R
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.util.dayEndMillis
import com.quavivik.solromex.util.midnightMillis
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import com.quavivik.solromex.util.weekDayMillisByGap
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class TideViewModel(
    private val connectionDetector: ConnectionDetector,
    private val extremePointsBaseUseCase: BaseUseCase<TideParameter, Flow<List<ExtremePoint>>>,
    private val astronomyPointsBaseUseCase: BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {

    /**
     * Null means not loaded. Keys are Calendar day-of-year values and each list holds the points
     * dated on that day, so a point dated January 5 is filed under key 5.
     */
    private val _astronomyPoints = MutableStateFlow<Map<Int, List<AstronomyPoint>>?>(null)
    private val _extremePoints = MutableStateFlow<Map<Int, List<ExtremePoint>>?>(null)

    /**
     * Holds a day-of-year value that starts at today, in the same form as the map keys.
     */
    val selectedDate = MutableStateFlow(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))

    val extremePoints: StateFlow<Map<Int, List<ExtremePoint>>?> = _extremePoints
    val astronomyPoints: StateFlow<Map<Int, List<AstronomyPoint>>?> = _astronomyPoints
    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?>
        get() = _error

    fun reload() {
        _astronomyPoints.reload()
        _extremePoints.reload()
    }

    /**
     * Resets the selected day to today and sets both maps back to null, so observers see the
     * not-loaded state again.
     */
    override fun clearData() {
        selectedDate.value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        _astronomyPoints.value = null
        _extremePoints.value = null
    }

    /**
     * appInPremiumState is read from the stored subscription flag at call time. It only widens the
     * fetch window. The work runs on the IO dispatcher inside viewModelScope.
     */
    fun getTideData(
        id: String,
        lat: Double,
        lng: Double,
        datum: String,
        appInPremiumState: Boolean = PreferencesUtils.subscription
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission of the saved-station flow is used; an empty flow yields null
            // and falls through to the fetch branch.
            val station = getSavedStationUseCase.invoke(id).firstOrNull()
            // A null details list maps to a null state, which is the same as the not-loaded value.
            if (station != null && station.isUpToDate()) {
                _extremePoints.value = station.details.extremePoints?.groupBy {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it.date
                    calendar.get(Calendar.DAY_OF_YEAR)
                }
                _astronomyPoints.value = station.details.astronomyPoints?.groupBy {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it.date
                    calendar.get(Calendar.DAY_OF_YEAR)
                }
            } else {
                // The inner flow emits once, so each map is set once. Extremes are assigned before
                // astronomy points, so an observer may briefly see new extremes beside old
                // astronomy data.
                getTideDataInternal(lat, lng, datum, appInPremiumState).collect {
                    val (extremePoints, astronomyPoints) = it
                    _extremePoints.value = extremePoints.groupBy { point ->
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = point.date
                        calendar.get(Calendar.DAY_OF_YEAR)
                    }

                    _astronomyPoints.value = astronomyPoints.groupBy { point ->
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = point.date
                        calendar.get(Calendar.DAY_OF_YEAR)
                    }
                }
            }
        }
    }

    // Loads tide extremes and astronomy points for the date range around today in parallel.
    private fun getTideDataInternal(
        lat: Double,
        lng: Double,
        datum: String,
        isPremium: Boolean
    ): Flow<Pair<List<ExtremePoint>, List<AstronomyPoint>>> =
        flow {
            val calendar = Calendar.getInstance()
            // The begin date is normalised to midnight. For premium it is the gap helper's result
            // for -30; otherwise it is midnight today.
            var beginDate = if (isPremium) {
                calendar.weekDayMillisByGap(-30)
            } else {
                System.currentTimeMillis()
            }

            calendar.timeInMillis = beginDate
            beginDate = calendar.midnightMillis()
            // The calendar is reset to now, so the end gap counts from today and not from the
            // begin date.
            calendar.timeInMillis = System.currentTimeMillis()

            // The end gap is 60 for premium and 7 otherwise, and it is stretched to the end of
            // that day.
            calendar.timeInMillis = if (isPremium) {
                calendar.weekDayMillisByGap(60)
            } else {
                calendar.weekDayMillisByGap(7)
            }
            val endDate = calendar.dayEndMillis()
            calendar.timeInMillis = System.currentTimeMillis()

            // Both requests run concurrently. Each one catches its own failure, records it in the
            // error flow and falls back to an empty list, so one failure does not cancel the
            // other. Only the first emission of each flow is taken.
            val point = withContext(Dispatchers.IO) {
                val input = TideParameter(lat, lng, beginDate, endDate, datum)
                val extremePointsDeferred = async {
                    return@async extremePointsBaseUseCase.invoke(input)
                        .retryWhenNotConnected(connectionDetector)
                        .catch { cause ->
                            _error.value = errorHandle(cause)
                        }
                        .firstOrNull() ?: listOf()
                }

                val astronomicPointsDeferred = async {
                    return@async astronomyPointsBaseUseCase.invoke(input)
                        .retryWhenNotConnected(connectionDetector)
                        .catch { cause ->
                            _error.value = errorHandle(cause)
                        }
                        .firstOrNull() ?: listOf()
                }

                // awaitAll returns results in argument order as a list of Any, which is why the
                // casts below pick results by index.
                awaitAll(extremePointsDeferred, astronomicPointsDeferred)
            }

            @Suppress("UNCHECKED_CAST") val extremePoints = point[0] as List<ExtremePoint>
            @Suppress("UNCHECKED_CAST") val astronomicPoints = point[1] as List<AstronomyPoint>
            emit(extremePoints to astronomicPoints)
        }

    fun changeError() {
        _error.value = null
    }

    /**
     * Each extreme becomes a pair of its time string and its height, with a missing height drawn
     * as 0.
     */
    fun prepareTideLineData(context: Context, list: List<ExtremePoint>): LineData {
        val entries = getChartEntries(
            context,
            list.map {
                it.time to (it.height?.toFloat() ?: 0f)
            }
        )

        val lineDataSet = LineDataSet(entries, "points")
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawValues(true)
        lineDataSet.setDrawHighlightIndicators(false)

        lineDataSet.valueTextColor = ContextCompat.getColor(context, R.color.mainTextColor)
        lineDataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.fill_drawable)
        lineDataSet.color = ContextCompat.getColor(context, R.color.color_blue_G)
        lineDataSet.lineWidth = 1f

        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        lineDataSet.circleRadius = 15f
        // The fill runs down to twice the chart's y minimum. For example, a yChartMin of -0.5
        // fills to -1.0. Without a data provider it fills to 0.
        lineDataSet.fillFormatter = IFillFormatter { _, dataProvider ->
            return@IFillFormatter (dataProvider?.yChartMin?.times(2)) ?: 0f
        }

        val lineData = LineData(lineDataSet)
        lineData.isHighlightEnabled = true
        lineData.setValueTextSize(15f)
        lineData.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                // A missing entry gets no label.
                val index = entry ?: return ""
                // The first and last entries are the padding copies, so they get no label; the
                // others show the formatted time stored in the entry's data. With four extremes
                // there are six entries with x values 0 to 5, and labels appear at x 1 to 4.
                return if (index.x != 0f && index.x != (lineData.entryCount - 1f)) {
                    index.data as String
                } else {
                    ""
                }
            }
        })
        return lineData
    }

    /**
     * Empty input gives an empty list, because listOfNotNull drops the null first and last values.
     */
    private fun getChartEntries(context: Context, points: List<Pair<String, Float>>): List<Entry> {
        // First and last points are duplicated so the curve reaches the chart edges.
        val list = listOfNotNull(
            points.firstOrNull(),
            *points.toTypedArray(),
            points.lastOrNull()
        )
        // Sorting compares the raw time strings as text, and the sort is stable, so each padding
        // copy stays next to its matching point when the times are equal.
        return list
            .sortedBy { it.first }
            .mapIndexed { index, pair ->
                val iconEnable = when (index) {
                    // The ellipse icon is left off the two outermost entries, matching the hidden
                    // labels.
                    0, list.lastIndex -> false
                    else -> true
                }

                // x is the position in the list, not the time, so the points are evenly spaced
                // whatever the gaps between the tide times.
                Entry(
                    index.toFloat(),
                    pair.second,
                    if (iconEnable) ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_chart_ellipse
                    ) else null,
                    TimeUtils.formatStringDate(
                        pair.first,
                        TimeUtils.TimeFormat.TIME_FORMAT_TIDE,
                        TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES
                    )
                )
            }
    }
}
