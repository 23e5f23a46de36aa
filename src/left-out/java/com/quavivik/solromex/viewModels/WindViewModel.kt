/*
 * Holds wind details screen state as StateFlows. getWind runs the injected use case in
 * viewModelScope. Each emitted WindResult fills the footer hours and a header that sums up one
 * hour, and a failure in the flow becomes an ErrorResponse. The header's units come from
 * SharedPreferences. The change methods let the screen set the selected footer entry, or clear the
 * error and header after using them.
 */
package com.quavivik.solromex.viewModels

import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TempUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherUtils
import com.quavivik.domain.model.parameters.WindParameter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.features.details.wind.models.WindFooter
import com.quavivik.solromex.features.details.wind.models.WindHeader

import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WindViewModel(
    private val windBaseUseCase: BaseUseCase<WindParameter, Flow<WindResult>>,
    private val sharedPreferences: SharedPreferences,
) : BaseViewModel() {
    /**
     * Null until a result with at least one hour arrives; an empty result or changeResponse sets
     * it back to null.
     */
    private val _windHeaderResult = MutableStateFlow<WindHeader?>(null)
    val windHeaderResult: StateFlow<WindHeader?> get() = _windHeaderResult

    /**
     * Starts as an empty list rather than null.
     */
    private val _windFooterResult = MutableStateFlow<List<Hour>?>(ArrayList())
    val windFooterResult: StateFlow<List<Hour>?> get() = _windFooterResult

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?> get() = _error

    private val _windData = MutableStateFlow<WindFooter?>(null)
    val windData: StateFlow<WindFooter?> get() = _windData

    fun changeWindData(windFooter: WindFooter) {
        _windData.value = windFooter
    }

    fun changeError() {
        _error.value = null
    }

    fun changeResponse() {
        _windHeaderResult.value = null
    }

    /**
     * Each call launches a new collection and returns its Job, which the caller can cancel.
     */
    fun getWind(windParameter: WindParameter): Job = viewModelScope.launch {
        windBaseUseCase.invoke(windParameter)
            .catch {
                _error.value = errorHandle(it)
            }
            .collect {
                _windFooterResult.value = ArrayList()
                _windFooterResult.value = it.hours
                // An empty hour list clears the header, because mappingWindHeader indexes into the
                // list.
                _windHeaderResult.value = if (it.hours.isEmpty()) null else mappingWindHeader(it)
            }
    }

    /**
     * Builds display strings from one hour, converting speed, pressure and temperature to the
     * units stored in preferences.
     */
    private fun mappingWindHeader(data: WindResult): WindHeader {
        // First hour later than now; falls back to the first entry when none is
        val indexByTime = data.hours.indexOfFirst {
            TimeUtils.convertStringToLong(it.time) > Calendar.getInstance().timeInMillis
        }.coerceAtLeast(0)
        val time = TimeUtils.getFormattedDay(data.hours[indexByTime].time)
        val speed =
            "${WeatherUtils.speedValue(PreferencesUtils.getSpeedName(sharedPreferences)!!,
                data.hours[indexByTime].windSpeed.noaa)} " +
            PreferencesUtils.getSpeedName(sharedPreferences)
        val dir = "${data.hours[indexByTime].windDirection.noaa}" +
            "${WeatherUtils.degreeValue(data.hours[indexByTime].windDirection.noaa.toInt())}"
        val temp = TempUtils.changeCelsius(
            sharedPreferences,
            data.hours[indexByTime].airTemperature.noaa
        )
        val press =
            "${WeatherUtils.pressureValue(PreferencesUtils.getPressureName(sharedPreferences)!!,
                data.hours[indexByTime].pressure.noaa.toInt())} " +
            PreferencesUtils.getPressureName(sharedPreferences)
        val humidity = "${data.hours[indexByTime].humidity.noaa} %"

        return WindHeader(time, dir, speed, press, temp, humidity)
    }
}
