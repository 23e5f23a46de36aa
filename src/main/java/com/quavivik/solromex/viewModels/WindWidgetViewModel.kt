/*
 * Builds wind widget data for the location stored in PreferencesUtils by running a weather request
 * and a station request, then pairing their results. getData starts a coroutine that combines both
 * use-case flows with zip and publishes each pair as a WidgetData into a StateFlow. Failures are
 * mapped by errorHandle into a separate error flow. Callers observe getWindData and getError, then
 * call getData to fill them.
 */
package com.quavivik.solromex.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.util.nextSameWeekdayMillis
import com.quavivik.solromex.widgets.model.WidgetData
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class WindWidgetViewModel(
    private val stationDetailsBaseUseCase: BaseUseCase<StationParameter, Flow<ForecastResult>>,
    private val weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult>>,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    /**
     * Starts as null so observers see no widget data until the first zipped pair arrives.
     */
    private val _widgetData = MutableStateFlow<WidgetData?>(null)

    /**
     * Stays null until an exception reaches the catch in getData.
     */
    private val _error = MutableStateFlow<ErrorResponse?>(null)

    fun getData() = viewModelScope.launch {
        var details: WidgetData? = null

        // The stored coordinates are parsed as numbers here, so a value that is not numeric throws
        // before any request starts.
        val latitude = PreferencesUtils.windLatitude.toDouble()
        val longitude = PreferencesUtils.windLongitude.toDouble()
        // The weather window runs from the current time to the millisecond value returned by
        // nextSameWeekdayMillis.
        val startDate = System.currentTimeMillis()
        val endDate = Calendar.getInstance().nextSameWeekdayMillis()

        val weatherFlow =
            weatherBaseUseCase(
                WeatherParameter(
                    latitude,
                    longitude,
                    startDate,
                    endDate,
                    "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
                )
            )

        val stationFlow =
            stationDetailsBaseUseCase(
                StationParameter(
                    PreferencesUtils.windLatitude.toDouble(),
                    PreferencesUtils.windLongitude.toDouble()
                )
            )

        // zip pairs the nth weather emission with the nth station emission and stops when either
        // flow ends. The lambda only stores the pair in details.
        weatherFlow.zip(stationFlow) { weatherData, stationData ->
            details = WidgetData(stationData, weatherData)
        }
            .catch { x -> _error.value = errorHandle(x) }
            .collect {
                // StateFlow ignores a value equal to its current one, so writing null first makes
                // the next write a change even when details equals the last published value.
                _widgetData.value = null
                _widgetData.value = details
            }
    }

    fun getError() = _error

    fun getWindData(): StateFlow<WidgetData?> = _widgetData
}
