/*
 * Fetches wind results through the injected use case and turns them into state flows the screen
 * observes. getWind collects the use case's flow. It publishes the hour list and a summary built
 * by mappingWindHeader, or an error from errorHandle when the flow throws. The summary uses the
 * first hour after the current time, and each measurement prefers noaa, then meteo, then sg.
 * changeError and changeResponse reset their flows to null, and changeWindData is the only writer
 * of windData.
 */
package com.quavivik.solromex.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherUtils
import com.quavivik.domain.model.parameters.WindParameter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.features.details.wave.model.WaveFooter
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WaveVM(
    private val windBaseUseCase : BaseUseCase<WindParameter, Flow<WindResult>>,
    private val sharedPreferences: SharedPreferences) : BaseViewModel() {

    /**
     * Null until a result has been mapped, and null again after changeResponse.
     */
    private val _waveHeaderResult: MutableStateFlow<WaveFooter?> = MutableStateFlow(null)
    val waveHeaderResult: StateFlow<WaveFooter?> = _waveHeaderResult

    private val _windFooterResult : MutableStateFlow<List<Hour>> = MutableStateFlow(ArrayList())
    val windFooterResult: StateFlow<List<Hour>> = _windFooterResult

    private val _error : MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
    val error: StateFlow<ErrorResponse?> = _error

    private val _windData : MutableStateFlow<WaveFooter?> = MutableStateFlow(null)
    val windData: StateFlow<WaveFooter?> = _windData


    fun changeWindData(waveFooter: WaveFooter){
        _windData.value = waveFooter
    }

    fun changeError(){
        _error.value = null
    }
    fun changeResponse(){
        _waveHeaderResult.value = null
    }

    /**
     * Each call launches a new coroutine, and earlier jobs are not cancelled here, so overlapping
     * calls may both write the flows.
     */
    fun getWind(windParameter: WindParameter): Job = viewModelScope.launch {
        windBaseUseCase.invoke(windParameter)
            .catch { exception ->
                _error.value = errorHandle(exception)
            }.collect{data ->
                _windFooterResult.value = ArrayList()
                // The list was set to an empty list just before this, so an observer may briefly
                // see no hours.
                _windFooterResult.value = data.hours
                // The summary is recomputed for every emission of the use case flow.
                _waveHeaderResult.value = mappingWindHeader(data)
            }
    }


    /**
     * Needs at least one hour: with an empty list, both the indexing and first() throw.
     */
    private fun mappingWindHeader(data: WindResult): WaveFooter? {
        // first hour that lies after the current time, otherwise the first hour
        var currentHourIndex = 0
        // The labeled run lets the return end the forEach at the first match. With hours 09:00,
        // 10:00 and 11:00 and the time now 10:30, the index is 2. If every hour is past, it stays
        // 0.
        run findCurrent@{
            data.hours.forEachIndexed { index, hour ->
                if (TimeUtils.convertStringToLong(hour.time) > Calendar.getInstance().timeInMillis) {
                    currentHourIndex = index
                    return@findCurrent
                }
            }
        }
        val currentWind = data.hours[currentHourIndex]

        val currWaveHeight = currentWind.waveHeight?.let {data ->  (data.noaa ?: data.meteo ?: data.sg ?: 0.0).toFloat()} ?: 0f

        // A missing waveHeight counts as 0.0, so heights 1.2, missing and 2.5 give maxWave 2.5.
        var maxWave : Double = data.hours.first().waveHeight?.let {(it.noaa ?: it.meteo ?: it.sg ?: 0.0)} ?: 0.0

        data.hours.drop(1).forEach { it ->
            val currWave = it.waveHeight?.let {
                (it.noaa ?: it.meteo ?: it.sg ?: 0.0)} ?: 0.0
            maxWave = maxOf(maxWave, currWave)
        }

        val timeStr = TimeUtils.getTimeFromLongToString(TimeUtils.convertStringToLong(data.hours[currentHourIndex].time))
        val date =  TimeUtils.getFormattedDay(data.hours[currentHourIndex].time)
        // The period prefers noaa, then meteo, then sg, and a missing wavePeriod yields the measure text
        // instead.
        val period =  data.hours[currentHourIndex].wavePeriod?.let { (it.noaa ?: it.meteo ?: it.sg)?.toString() } ?: ("" + WeatherUtils.measureValue("secondarySwellHeight"))
        val direction = "${getDirection(data.hours[currentHourIndex])}${WeatherUtils.degreeValue(getDirection(data.hours[currentHourIndex]))}"
        val height = getHeight(data.hours[currentHourIndex])

        // The !! throws if PreferencesUtils returns no height unit name.
        val heightMeasure = PreferencesUtils.getHeightName(sharedPreferences)!!
        val maxHeight = WeatherUtils.heightValue(heightMeasure,maxWave)
        return WaveFooter(
            time = timeStr,
            date = date,
            period = period,
            direction = direction,
            height = height,
            maxHeight =  maxHeight,
            waveHeight = currWaveHeight,
            maxWaveHeight = maxWave.toFloat()
        )
    }

    /**
     * The fraction is truncated by toInt, so a direction of 271.8 becomes 271.
     */
    private fun getDirection(hour: Hour) = hour.waveDirection.let { (it.noaa ?: it.meteo ?: it.sg ?: 0.0).toInt() }


    /**
     * A missing waveHeight still yields a string, formatted from 0.0 in the stored unit.
     */
    private fun getHeight(hour: Hour) : String {
        val currWaveHeight = hour.waveHeight?.let {

            val heightMeasure = PreferencesUtils.getHeightName(sharedPreferences)!!
            val value =  (it.noaa ?: it.meteo ?: it.sg ?: 0.0)
            WeatherUtils.heightValue(heightMeasure,value)
        }
        if(currWaveHeight != null){

            return currWaveHeight
        }

        val air = PreferencesUtils.getHeightName(sharedPreferences)!!
        return WeatherUtils.heightValue(air,0.0)

    }

}
