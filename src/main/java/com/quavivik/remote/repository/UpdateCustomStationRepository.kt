/*
 * Sends the station update each time the flow is collected and emits the service's response
 * unchanged.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IUpdateCustomStationRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class UpdateCustomStationRepository(
    private val apiService: ApiService,
) : IUpdateCustomStationRepository {

    override suspend fun updateCustomStation(id: String, params: UpdateCustomStationParameter): Flow<BaseSuccessResult> {
        return flow {
            // A failed call throws to the collector, and nothing is emitted.
            emit(apiService.updateCustomStation(id, params))
        }
    }
}
