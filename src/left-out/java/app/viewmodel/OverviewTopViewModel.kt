/*
 * Loads a daily forecast for a station and exposes it, with any load error, as state flows for
 * observers. loadWeather first reads the saved station. When that record reports itself up to
 * date, its cached daily forecast is trimmed to entries from the station's current day onward.
 * Otherwise the daily forecast use case is collected through createRetryingFlow. Both paths write
 * to the same forecast state, and failures from the remote path stay in the error state until
 * clearError is called.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.createRetryingFlow
import app.common.refreshValue
import app.model.ErrorResponse
import app.network.ConnectionDetector
import app.util.CalendarUtils
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.GetSavedStationUseCase
import usecase.UseCase
import java.util.Calendar
import java.util.TimeZone

class OverviewTopViewModel(
    private val connectionDetector: ConnectionDetector,
    private val dailyForecastUC: UseCase<StationParameter?, Flow<ForecastDailyResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {

    private val forecastState = MutableStateFlow<ForecastDailyResult?>(null)

    private val errorState = MutableStateFlow<ErrorResponse?>(null)

    fun loadWeather(stationId: String, parameter: StationParameter?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Takes only the first emission of the saved-station flow; a null station fails the
            // check below and falls through to the network path.
            val savedStation = getSavedStationUseCase.fetchSavedStation(stationId = stationId).first()

            if (savedStation?.isUpToDate() == true) {
                val timezone = savedStation.timezone
                val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(timezone) }

                // Drop cached forecast entries that lie before the station's current day
                val forecastCache = savedStation.details.forecastDaily?.let {
                    // Entry timestamps are in seconds, so dt 86400 becomes 86,400,000 ms before it
                    // is compared with the start of the day in the station's time zone; a missing
                    // list yields an empty one.
                    val updatedList = savedStation.details.forecastDaily?.list?.filter { forecast ->
                        forecast.dt * 1000 >= CalendarUtils.startOfDayMillis(calendar)
                    }.orEmpty()
                    it.copy(list = updatedList)
                }

                // A null forecastDaily on the saved station leaves forecastCache null, so the
                // state is cleared here.
                forecastState.value = forecastCache
            } else {
                val forecastFlow = dailyForecastUC.invoke(parameter)
                createRetryingFlow(forecastFlow, connectionDetector)
                    .catch { forecastDailyError ->
                        errorState.value = mapError(forecastDailyError)
                    }
                    .collect { result ->
                        forecastState.value = result
                    }
            }
        }
    }

    fun forecastFlow(): StateFlow<ForecastDailyResult?> = forecastState

    fun errorFlow(): StateFlow<ErrorResponse?> = errorState

    fun resetForecast() {
        forecastState.refreshValue()
    }

    fun clearForecast() {
        forecastState.value = null
    }

    fun clearError() {
        errorState.value = null
    }
}
