/*
 * Contract for current weather: a suspend call takes a StationParameter and returns a Flow of
 * WeatherResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult
import kotlinx.coroutines.flow.Flow

interface ICurrentWeatherRepository {
    suspend fun getWeather(
        stationParameter: StationParameter
    ): Flow<WeatherResult>
}
