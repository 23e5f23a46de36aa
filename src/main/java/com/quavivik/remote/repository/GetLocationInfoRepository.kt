/*
 * Turns one location lookup into a cold flow that calls the API on each collection, maps the
 * response to the domain model and emits it once.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.repository.IGetLocationInfoRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.mapper.toDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetLocationInfoRepository(
    private val apiService: ApiService
) : IGetLocationInfoRepository {
   override suspend fun getLocationInfo(params: Pair<Double, Double>): Flow<LocationInfo> = flow {
      // The pair's first and second values go to the API in that order.
      emit(apiService.getLocationInfo(params.first, params.second).toDomain())
   }.flowOn(Dispatchers.IO)

}
