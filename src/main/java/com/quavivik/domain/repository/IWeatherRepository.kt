/*
 * Contract for fetching the wind and wave result for a weather parameter, delivered as a flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import kotlinx.coroutines.flow.Flow

interface IWeatherRepository {
    suspend fun getWeather(params: WeatherParameter): Flow<WindWaveResult>
}
