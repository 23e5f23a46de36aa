/*
 * Fetches wind and wave data by turning a weather parameter object into a query map and emitting
 * the API's single response from a cold Flow.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.repository.IWeatherRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WeatherRepository(
    private val apiService: ApiService
) : IWeatherRepository {
    /**
     * The request runs again on each collection.
     */
    override suspend fun getWeather(params: WeatherParameter): Flow<WindWaveResult> = flow {
        emit(
            apiService.getWeather(
                params = params.toQueryMap()
            )
        )
    }
}
