/*
 * Adds a favorite by sending the parameter's body to the API, wrapped in a cold Flow that emits
 * one result per collection.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.repository.IAddFavoriteRepository
import com.quavivik.remote.api.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddFavoriteRepository(private val apiService: ApiService) : IAddFavoriteRepository {
    override suspend fun addFavorite(
        addFavoriteParameter: AddFavoriteParameter
    ): Flow<AddDeleteFavoriteResult> {
        // flowOn moves this block, including the network call, to the IO dispatcher, while
        // downstream collection stays on the caller's context.
        return flow {
            // Only addFavoriteBody from the parameter reaches the API.
            emit(apiService.addFavorite(addFavoriteParameter.addFavoriteBody))
        }.flowOn(Dispatchers.IO)
    }
}
