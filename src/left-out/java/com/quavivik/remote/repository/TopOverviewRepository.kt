package com.quavivik.remote.repository

import android.content.SharedPreferences

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TempUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherUtils
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.repository.ITopOverviewRepository
import com.quavivik.remote.api.OpenWeatherService
import com.quavivik.remote.mapper.toDomain

import java.text.DecimalFormat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Top Overview repo that gets a weather based on the location as params
 *
 * @param openWeatherService OpenWeatherService used to fetch the current weather
 * @param sharedPreferences SharedPreferences is used to get the selected temperature unit
 * as well as for wind unit, pressure unit and distance unit
 */
class TopOverviewRepository(
    private val openWeatherService: OpenWeatherService,
    private val sharedPreferences: SharedPreferences
) : ITopOverviewRepository {

    /**
     * Emits a weather result use the passed in [sharedPreferences] to update some of the unit selected
     *
     * @param stationParameter Used for getting weather around area near that location
     */
    override suspend fun getWeather(stationParameter: StationParameter): Flow<WeatherResult> = flow {
        // The request runs only when the flow is collected, not when getWeather is called, so each
        // collector triggers a fresh fetch. A failure reaches the collector and nothing is
        // emitted.
        val weatherResult: WeatherResult = openWeatherService.getWeather(
            stationParameter.latitude,
            stationParameter.longitude
        )
        // Mapping temp result to temp domain with units preferred by users
        weatherResult.main = weatherResult.main.toDomain(
            temp = TempUtils.checkTemp(sharedPreferences, weatherResult.main.temp),
            feels_like = TempUtils.checkTemp(sharedPreferences, weatherResult.main.feels_like),
            pressureValue = WeatherUtils.pressureValue(
                PreferencesUtils.getPressureName(sharedPreferences)!!,
                weatherResult.main.pressure
            )
        )

        // Mapping wind result to wind domain with units preferred by users
        weatherResult.wind = weatherResult.wind.toDomain(
            details = getDetailsDescription(weatherResult)
        )

        // Update the result [pressureValue]
        weatherResult.main.pressureValue = getPressure(weatherResult)

        // Update the result [dt_value]
        weatherResult.dt_value = TimeUtils.getTimeToString(weatherResult.dt)

        // Update the result [visibility_value]
        weatherResult.visibility_value = WeatherUtils.distanceValue(
            PreferencesUtils.getDistanceName(sharedPreferences)!!,
            weatherResult.visibility
        )
        emit(weatherResult)
    }

    /**
     * Gets the wind details description & wind direction
     *
     * @param weatherResult Weather result from the api response
     * @return String of the wind direction followed by the speed and its unit
     */
    private fun getDetailsDescription(weatherResult: WeatherResult): String{
        // Get the wind direction
        val degree = WeatherUtils.degreeValue(weatherResult.wind.deg)

        // Get speed value based on what's the user preferred speed unit
        val df = DecimalFormat(".##")
        // ".##" keeps at most two fraction digits and no forced integer digit, so 3.456 gives
        // "3.46", 3.0 gives "3" and 0.5 gives ".5". The direction text is joined straight onto the
        // number with no space between.
        val speedValue = degree + df.format(
            WeatherUtils.speedValue(
                PreferencesUtils.getSpeedName(sharedPreferences)!!,
                weatherResult.wind.speed
            )
        )

        // The speed name cannot be null here, because the !! above would already have thrown.
        return "${speedValue} ${PreferencesUtils.getSpeedName(sharedPreferences)}"
    }
    /**
     * Get the pressure value based on what's the user preferred pressure unit
     *
     * @param weatherResult Weather result from the api response
     * @return String for the pressure value based on what units the user has selected
     */
    private fun getPressure(weatherResult: WeatherResult): String{
        // The result reads "<value> <unit>". A missing pressure preference throws here and ends
        // the flow.
        return "${WeatherUtils.pressureValue(
            PreferencesUtils.getPressureName(
                sharedPreferences
            )!!,
            weatherResult.main.pressure
        )} ${PreferencesUtils.getPressureName(sharedPreferences)}"
    }
}
