/*
 * Fetches the daily forecast for a station's latitude and longitude and emits the service's
 * response unchanged as the flow's only value.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.repository.IDailyForecastRepository
import com.quavivik.remote.api.OpenWeatherService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DailyForecastRepository(
    private var weatherService: OpenWeatherService,
) : IDailyForecastRepository {

    /**
     * No flowOn is applied, so the request runs in the collector's coroutine context and is
     * repeated on every collection.
     */
    override suspend fun getDailyReport(stationParameter: StationParameter): Flow<ForecastDailyResult> {
        return flow {
            emit(
                weatherService.getForecastDaily(
                    lat = stationParameter.latitude,
                    lon = stationParameter.longitude
                )
            )
        }
    }

}
