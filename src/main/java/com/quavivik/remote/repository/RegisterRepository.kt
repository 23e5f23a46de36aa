/*
 * Passes a RegisterParameter unchanged to ApiService and wraps the one BaseSuccessResult in a cold
 * Flow on Dispatchers.IO.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IRegisterRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RegisterRepository(private val apiService: ApiService) : IRegisterRepository {
    override suspend fun register(params: RegisterParameter): Flow<BaseSuccessResult> {
        return flow {
            // The request is sent on each collection, so collecting this flow twice sends it
            // twice.
            apiService.register(params).let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }
}
