/*
 * Declares the contract that turns a StationParameter into a Flow of WeatherResult values.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.overview.WeatherResult

import kotlinx.coroutines.flow.Flow

interface ITopOverviewRepository {
    suspend fun getWeather(
        stationParameter: StationParameter
    ): Flow<WeatherResult>
}
