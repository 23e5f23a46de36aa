/*
 * Contract for station details: a suspend call takes a StationParameter and returns a Flow of
 * ForecastResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.ForecastResult
import kotlinx.coroutines.flow.Flow

interface IStationDetailsRepository {
    suspend fun getDetails(
        stationParameter: StationParameter
    ): Flow<ForecastResult>
}
