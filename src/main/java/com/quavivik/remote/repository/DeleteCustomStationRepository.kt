/*
 * Asks the API to delete the custom station with the given id and emits its success result as the
 * single value of a cold flow.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IDeleteCustomStationRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteCustomStationRepository(private val apiService: ApiService) :
    IDeleteCustomStationRepository {

    override suspend fun deleteCustomStation(id: String): Flow<BaseSuccessResult> {
        // The delete call is made again each time this flow is collected.
        return flow {
            emit(apiService.deleteCustomStation(id))
        }
    }

}
