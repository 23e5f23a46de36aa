/*
 * Daily forecast for one station is loaded into weatherResponse, with failures exposed separately
 * in error. getWeather first uses a saved station when it reports itself up to date, trimming its
 * stored days to those from the station's local midnight on. Otherwise it collects
 * dailyForecastUC, retrying while offline, and routes thrown errors to error.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.util.midnightMillis
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OverviewTopViewModel(
    private val connectionDetector: ConnectionDetector,
    private val dailyForecastUC: BaseUseCase<StationParameter, Flow<ForecastDailyResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {

    private val _weatherResponse = MutableStateFlow<ForecastDailyResult?>(null)
    val weatherResponse: StateFlow<ForecastDailyResult?> = _weatherResponse

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?> = _error

    /**
     * Only the forecast is cleared; a pending error stays until changeError.
     */
    override fun clearData() {
        _weatherResponse.value = null
    }

    fun reload() {
        _weatherResponse.reload()
    }

    /**
     * Lets the UI acknowledge an error so the same one is not shown again.
     */
    fun changeError() {
        _error.value = null
    }

    /**
     * The Job is returned so a caller can cancel an older request before starting another.
     */
    fun getWeather(stationId: String, stationParameter: StationParameter): Job = viewModelScope.launch(Dispatchers.IO) {
        val savedStation = getSavedStationUseCase(stationId).firstOrNull()
        // A missing station (null) or an outdated one falls through to the network path.
        if (savedStation?.isUpToDate() == true) {
            val stationTimezone = savedStation.timezone

            val cal = Calendar.getInstance()
            // forecast dt is in seconds, so dt 1700000000 becomes 1700000000000 ms before
            // comparison with midnightMillis in this zone.
            cal.timeZone = TimeZone.getTimeZone(stationTimezone)

            // Keep only the days starting from today's midnight in the station's time zone
            _weatherResponse.value = savedStation.details.forecastDaily?.copy(
                list = savedStation.details.forecastDaily?.list?.filter { forecastDaily ->
                    forecastDaily.dt * 1000 >= cal.midnightMillis()
                } ?: emptyList()
            )
            // Returning here skips the network request when cached data was used.
            return@launch
        }
        // Each emitted result replaces the current value; an error stops collection after being
        // stored in error.
        dailyForecastUC(stationParameter)
            .retryWhenNotConnected(connectionDetector)
            .catch { throwable ->
                _error.value = errorHandle(throwable)
            }
            .collect { result ->
                _weatherResponse.value = result
            }
    }
}
