/*
 * Loads a station's forecast for a footer view, preferring a saved copy when it is up to date and
 * otherwise collecting the use case's flow, which retries while there is no connection. Forecast
 * entries are grouped into days before being published through stationDetails, and any failure is
 * published through error. clearData and reload act on the same details state.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import com.quavivik.solromex.util.reload
import com.quavivik.solromex.util.retryWhenNotConnected
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class WeatherFooterVM(
    private val connectionDetector: ConnectionDetector,
    private val stationDetailsUC: BaseUseCase<StationParameter, Flow<ForecastResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase
) : BaseViewModel() {

    private val _stationDetails = MutableStateFlow<List<WeatherBottomData>?>(null)
    val stationDetails: StateFlow<List<WeatherBottomData>?> = _stationDetails

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?> = _error

    /**
     * Only the first emission of the saved-station flow is read. A missing or stale saved station
     * falls through to the use case, and each ForecastResult it emits replaces the whole list.
     */
    fun getStationDetails(stationId: String, stationParameter: StationParameter): Job = viewModelScope.launch {
        val savedStation = getSavedStationUseCase(stationId).firstOrNull()
        if (savedStation != null && savedStation.isUpToDate()) {
            // A saved station without a forecast sets the details to null, the same value
            // clearData sets.
            _stationDetails.value = savedStation.details.forecast?.mapToWeatherFooterData()
        } else {
            stationDetailsUC(stationParameter)
                .retryWhenNotConnected(connectionDetector)
                .catch { _error.value = errorHandle(it) }
                .collect {
                    _stationDetails.value = it.mapToWeatherFooterData()
                }
        }
    }

    /**
     * Entries are keyed by day of month only, so entries from different months with the same day
     * number share one group. groupBy keeps days in the order they first appear.
     */
    private fun ForecastResult.mapToWeatherFooterData(): List<WeatherBottomData> {
        // Forecast entries grouped by day of month in the details timezone
        val groupedByDay = list.groupBy { item ->
            val calendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
                // dt is in seconds. For example, dt 86400 in UTC becomes 86,400,000 ms, which is 2
                // January, so its key is 2.
                timeInMillis = item.dt * 1000L
            }
            calendar.get(Calendar.DAY_OF_MONTH)
        }

        return groupedByDay.map {
            WeatherBottomData(
                day = it.key,
                logs = it.value.map {
                    // Only the first weather element is used, and first() throws on an empty
                    // weather list.
                    WeatherBottomData.Log(
                        weatherId = it.weather.first().id,
                        temperature = it.main.temp,
                        description = it.weather.first().description,
                        dateTxt = it.dt_txt
                    )
                }
            )
        }
    }

    override fun clearData() {
        _stationDetails.value = null
    }

    fun reload() {
        _stationDetails.reload()
    }
}
