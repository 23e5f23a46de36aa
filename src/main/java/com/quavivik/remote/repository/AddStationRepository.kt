/*
 * Builds station request parameters from a string pair plus the current user id and posts them
 * through the API in a cold, single-emission Flow.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.AddStationParams
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IAddStationRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddStationRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : IAddStationRepository {

    override suspend fun addStation(params: Pair<String, String>): Flow<BaseSuccessResult> {
        return flow {
            // The user id is read at collection time, not when addStation is called, and a null id
            // becomes an empty string; the pair's first and second values go in that order before
            // the id.
            val stationParams = AddStationParams(
                params.first,
                params.second,
                userManager.getUserId().orEmpty()
            )

            emit(apiService.addStation(stationParams))
        }
    }
}
