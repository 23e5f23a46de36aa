/*
 * Fetches a wind-and-wave forecast and station details for one saved location and publishes them
 * as widget data or as an error. A single call to getData starts a coroutine that queries both use
 * cases, pairs their results and stores them in _widgetData. Failures are mapped with errorHandle
 * into _error. Callers start getData, then observe getWidgetData and getError.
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

class WaveWidgetViewModel(
    stationDetailsBaseUseCase: BaseUseCase<StationParameter, Flow<ForecastResult?>>,
    weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult?>>,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel() {

    private val stationDetailsBaseUseCase: BaseUseCase<StationParameter, Flow<ForecastResult?>> =
        stationDetailsBaseUseCase
    private val weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult?>> =
        weatherBaseUseCase

    /**
     * Stays null until the first paired result arrives.
     */
    private val _widgetData = MutableStateFlow<WidgetData?>(null)
    /**
     * Set only by the catch step and not cleared by a later success.
     */
    private val _error = MutableStateFlow<ErrorResponse?>(null)

    /**
     * Both queries use the latitude and longitude from PreferencesUtils. The weather window runs
     * from now to nextSameWeekdayMillis on the current Calendar. zip pairs emissions one to one
     * and ends when either flow ends. A null result fails the !! and reaches catch. Each call
     * launches a new job.
     */
    fun getData(): Job = viewModelScope.launch {
        var data: WidgetData? = null

        weatherBaseUseCase(
            params = WeatherParameter(
                PreferencesUtils.waveLatitude.toDouble(),
                PreferencesUtils.waveLongitude.toDouble(),
                System.currentTimeMillis(),
                Calendar.getInstance().nextSameWeekdayMillis(),
                "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
            )
        ).zip(
            stationDetailsBaseUseCase(
                params = StationParameter(
                    PreferencesUtils.waveLatitude.toDouble(),
                    PreferencesUtils.waveLongitude.toDouble()
                )
            )
        ) { wave, station ->
            data = WidgetData(station!!, wave!!)
        }.catch { error ->
            _error.value = errorHandle(error)
        }.collect {
            // Reset first so collectors are notified even when the new data equals the old
            _widgetData.value = null
            // data was set by the zip transform for this same emission, so it holds the newest
            // pair.
            _widgetData.value = data
        }
    }

    fun getWidgetData(): StateFlow<WidgetData?> = _widgetData

    fun getError() = _error
}
