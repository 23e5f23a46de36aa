/*
 * Contract for fetching station forecasts: one parameter yields a flow that emits a list of
 * forecast lists.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.forecast.Forecast
import kotlinx.coroutines.flow.Flow

interface IStationsDetailsRepository {
    suspend fun getDetails(stationsParameter: StationsParameter): Flow<List<List<Forecast>>>
}
