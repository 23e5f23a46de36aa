/*
 * Holds the tide screen's state: maps of extreme points and astronomy points keyed by Int, an
 * error, and the current day of the year. Each of these is exposed as a StateFlow. loadTides
 * starts GetTideDataCoroutine on the IO dispatcher with the injected use cases and the station's
 * coordinates and time zone. toChartData turns extreme points into a styled line chart dataset,
 * with times as labels and dot icons on the inner points. reset, clearCache and clearError return
 * parts of the state to their starting values.
 */
package app.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.refreshValue
import app.model.ErrorResponse
import app.network.ConnectionDetector
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.quavivik.core.utils.DateFormatter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecase.GetSavedStationUseCase
import usecase.UseCase
import java.util.Calendar

/**
 * In the shown code, the constructor dependencies are used only to pass on to GetTideDataCoroutine
 * in loadTides.
 */
class TideViewModel(private val connectionDetector: ConnectionDetector,
                    private val extremePointsBaseUseCase: UseCase<TideParameter, Flow<List<ExtremePoint>>>,
                    private val astronomyPointsBaseUseCase: UseCase<TideParameter, Flow<List<AstronomyPoint>>>,
                    private val getSavedStationUseCase: GetSavedStationUseCase): BaseViewModel() {


    /**
     * Both maps start as null, meaning nothing is loaded; reset sets them back to null.
     */
    private val _astronomyFlow = MutableStateFlow<Map<Int, List<AstronomyPoint>>?>(null)
    private val _extremePointFlow = MutableStateFlow<Map<Int, List<ExtremePoint>>?>(null)

    /**
     * Read once from the device calendar at construction; only reset reads it again.
     */
    private val _currentDayInYear = MutableStateFlow(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))

    val extremePointsFlow: StateFlow<Map<Int, List<ExtremePoint>>?> = _extremePointFlow

    val astronomyPointsFlow: StateFlow<Map<Int, List<AstronomyPoint>>?> = _astronomyFlow

    private val _errorFlow = MutableStateFlow<ErrorResponse?>(null)

    val errorFlow: StateFlow<ErrorResponse?>
        get() = _errorFlow

    /**
     * Exposed as the MutableStateFlow itself, unlike the other public flows, which are typed as
     * read-only StateFlow.
     */
    val currentDayInYearFlow = _currentDayInYear

    fun loadTides(
        id: String,
        longitude: Double,
        latitude: Double,
        timeZone: String
    ) {
        val isPremium = PremiumHelper.instance.P()
        // Runs in viewModelScope, so loading is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            GetTideDataCoroutine(
                connectionDetector,
                extremePointsBaseUseCase,
                astronomyPointsBaseUseCase,
                getSavedStationUseCase,
                id,
                longitude,
                latitude,
                timeZone,
                isPremium,
            ).invoke()
        }
    }

    fun mapError(th: Throwable): ErrorResponse? {
        return parseError(th)
    }

    fun toChartData(context: Context, list: List<ExtremePoint>): LineData {
        // Create a list of pairs (Time, Height) for line chart entries
        val inputPairs = list.map { entry ->
            Pair<String, Float>(entry.time, entry.height?.toFloat() ?: 0.0f)
        }

// Add the first and last input points to the list
        val inputPairsPlusFirstAndSecondLast = listOf(
            inputPairs.firstOrNull()
        ).filterNotNull().plus(inputPairs).plus(
            listOf(
                inputPairs.lastOrNull()
            ).filterNotNull()
        ).sortedWith(PairComparator())

// Create a list of entries to display on the line chart
        val entries = inputPairsPlusFirstAndSecondLast.mapIndexed { index, point ->
            val showIcon = index != 0 && index != inputPairsPlusFirstAndSecondLast.size - 1
            // Converts the time from the tide format to hours and minutes and stores it as the
            // entry's data, which the value formatter below returns as the label.
            val time = DateFormatter.convertDateFormat(point.first, DateFormatter.TimeFormat.TIME_FORMAT_TIDE,
                DateFormatter.TimeFormat.TIME_FORMAT_HOURS_MINUTES)

            // With three input points, the padded list has five entries, x runs from 0 to 4, and
            // only indices 1 to 3 get the dot icon; an empty input gives no entries.
            Entry(
                index.toFloat(),
                point.second,
                if (showIcon) ContextCompat.getDrawable(context, R.drawable.ic_dot) else null,
                time
            )
        }

// Create a LineDataSet from the list of entries
        val dataSet = LineDataSet(entries, "points")
        dataSet.enableDashedLine(0f, 0f,  0f)
        dataSet.setDrawIcons(true)
        dataSet.setDrawValues(true)
        // Circles are off, so the points show only through the per-entry icons that setDrawIcons
        // enabled.
        dataSet.setDrawCircles(false)
        dataSet.color = ContextCompat.getColor(context, R.color.electric_blue)
        dataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.tide_chart_fill)
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.text_color))
        dataSet.setDrawHighlightIndicators(false)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.setDrawFilled(true)
        // The fill boundary is the chart's lowest y value rather than zero, so the area under the
        // curve is filled down to the bottom of the axis even when heights are negative.
        dataSet.fillFormatter = IFillFormatter { _, dataProvider -> dataProvider.yChartMin }

// Create a LineData object with the LineDataSet
        val chartData = LineData(dataSet)
        // This applies to every set in the data, so it overrides the true set on the dataset
        // above, and value labels stay hidden unless something enables them again.
        chartData.setDrawValues(false)
        chartData.setHighlightEnabled(false)

// Additional configurations for the chart display
        chartData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
                // Returns blank where x is 0 or xMax minus 1; with five entries xMax is 4, so x
                // values 0 and 3 are blank and the others show their stored time.
                return if (entry.x == 0f || entry.x == chartData.xMax - 1f) "" else entry.data as String
            }
        })

        return chartData
    }

    fun clearError() {
        // Clears only the error; the point maps and the day are kept.
        _errorFlow.value = null
    }

    fun reset() {
        // Resets the day to today and clears both maps, but leaves errorFlow as it is.
        _currentDayInYear.value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        _astronomyFlow.value = null
        _extremePointFlow.value = null
    }

    fun clearCache() {
        // Unlike reset, this leaves the day of the year untouched and calls refreshValue on both
        // point flows instead of assigning null.
        _astronomyFlow.refreshValue()
        _extremePointFlow.refreshValue()
    }
}
