/*
 * Fetches buoys for an id and emits only the response's data part, once, each time the Flow is
 * collected.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.repository.IBuoysByIdRepository
import com.quavivik.remote.api.ApiService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BuoysByIdRepository(private val apiService: ApiService) : IBuoysByIdRepository {
    override suspend fun getBuoysById(id: String): Flow<Data> {
        return flow {
            emit(apiService.getBuoysById(id).data)
        }
    }
}
