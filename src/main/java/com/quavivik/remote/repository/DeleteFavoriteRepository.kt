/*
 * Removes a favorite station through the API by wrapping the single call in a cold flow on the IO
 * dispatcher, so the request runs again each time the flow is collected.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IDeleteFavoriteRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteFavoriteRepository(private val apiService: ApiService) : IDeleteFavoriteRepository {

    override suspend fun deleteStation(deleteFavoriteParameter: DeleteFavoriteParameter): Flow<AddDeleteFavoriteResult> {
        return flow {
            // Only the parameter's id is sent, and any exception from the call reaches the
            // collector because nothing here catches it.
            emit(apiService.deleteStation(deleteFavoriteParameter.id))
        }.flowOn(Dispatchers.IO)
    }
}
