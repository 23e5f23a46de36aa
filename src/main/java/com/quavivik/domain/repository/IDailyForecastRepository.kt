/*
 * Contract for the daily forecast: a suspend call takes a StationParameter and returns a Flow of
 * ForecastDailyResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import kotlinx.coroutines.flow.Flow

interface IDailyForecastRepository {
    suspend fun getDailyReport(
        stationParameter: StationParameter
    ): Flow<ForecastDailyResult>
}
