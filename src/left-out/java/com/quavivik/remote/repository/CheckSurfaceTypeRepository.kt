/*
 * Asks the remote API whether a coordinate pair lies on water, and emits the response's water flag
 * as a one-value flow that runs on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.remote.api.ApiService
import com.quavivik.domain.repository.ICheckSurfaceTypeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CheckSurfaceTypeRepository(private val apiService: ApiService) :
    ICheckSurfaceTypeRepository {
    override suspend fun isWaterSurface(params: Pair<Double, Double>): Flow<Boolean> {
        return flow {
            // The flow is cold, so each collection sends a new request, and any exception from the
            // call reaches the collector.
            val response = apiService.isWaterSurface(params.first, params.second)
            emit(response.data.water)
        }.flowOn(Dispatchers.IO)
    }
}
