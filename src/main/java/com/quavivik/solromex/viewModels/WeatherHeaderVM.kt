/*
 * Loads a daily forecast for a weather header and builds chart data from it. getStationDetails
 * publishes the saved station's forecast when that station is up to date. Otherwise it collects
 * the forecast use case, writing each result to stationDetails and any failure to error.
 * prepareLineData uses none of this state and builds chart data on a background dispatcher.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.util.applyEntries
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class WeatherHeaderVM(
    private val connectionDetector: ConnectionDetector,
    private val dailyForecastUC: BaseUseCase<StationParameter, Flow<ForecastDailyResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase,
) : BaseViewModel() {

    /**
     * A StateFlow re-emits only when the new value differs by equality, so publishing an equal
     * result again does not notify collectors.
     */
    val stationDetails: StateFlow<ForecastDailyResult?> get() = _stationDetails
    private val _stationDetails = MutableStateFlow<ForecastDailyResult?>(null)

    private val _error: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
    val error: StateFlow<ErrorResponse?>
        get() = _error

    fun reload() {
        _stationDetails.reload()
    }

    suspend fun prepareLineData(context: Context, list: List<ForecastDaily>) =
        withContext(Dispatchers.Default) {
            // Each day adds two points, and each x value is the running entry count: for days A
            // and B, A.min is at x=0, A.max at 1, B.min at 2 and B.max at 3. A missing min or max
            // is plotted as 0.
            val entries = arrayListOf<Entry>()
            list.forEachIndexed { _, item ->
                entries.add(Entry(entries.size.toFloat(), (item.temp.min ?: 0.0).toFloat()))
                entries.add(Entry(entries.size.toFloat(), (item.temp.max ?: 0.0).toFloat()))
            }
            LineData().applyEntries(context, entries)
        }

    override fun clearData() {
        _stationDetails.value = null
    }

    fun getStationDetails(
        stationId: String,
        stationParameter: StationParameter,
    ) =
        viewModelScope.launch {
            // Only the first emission is read. An empty flow gives null and sends the call down
            // the use-case path.
            val station = getSavedStationUseCase(stationId).firstOrNull()

            // A fresh saved station already carries the forecast, so skip the network call
            if (station != null && station.isUpToDate()) {
                _stationDetails.value = station.details.forecastDaily
            } else {
                // collect suspends until the flow ends, and each result replaces the previous one.
                // On failure the last published forecast stays in place while error is set.
                dailyForecastUC(stationParameter)
                    .retryWhenNotConnected(connectionDetector)
                    .catch {
                        _error.value = errorHandle(it)
                    }
                    .collect {
                        _stationDetails.value = it
                    }
            }
        }
}
