/*
 * Sends a custom-station request to the API and returns the result as a cold Flow that emits it
 * once per collection.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.repository.IAddCustomStationRepository
import com.quavivik.remote.api.ApiService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddCustomStationRepository(
    private val apiService: ApiService
) : IAddCustomStationRepository {
    override suspend fun addCustomStation(params: AddCustomStationParameter): Flow<AddCustomStationResult> {
        return flow {
            // The API call runs only when the flow is collected, on the collector's context
            // because no flowOn is applied; an exception from it reaches the collector.
            emit(apiService.addCustomStation(params))
        }
    }
}
