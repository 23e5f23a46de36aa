/*
 * Requests a RadiusResult for the longitude, latitude and limit in a RadiusParameter from
 * ApiService and exposes it as a cold Flow. The call runs on Dispatchers.IO through flowOn and
 * happens only when the flow is collected.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.repository.IRadiusRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RadiusRepository(private val apiService: ApiService) : IRadiusRepository {

    override suspend fun getRadius(radiusParameter: RadiusParameter): Flow<RadiusResult> {
        return flow {
            // The single response is emitted unchanged; an exception from the call reaches the
            // collector.
            apiService.getRadius(
                longitude = radiusParameter.longitude,
                latitude = radiusParameter.latitude,
                limit = radiusParameter.limit
            ).let { radiusResult ->
                emit(
                    radiusResult
                )
            }
        }.flowOn(Dispatchers.IO)
    }
}
