/*
 * Sends a forgot-password request through the API inside a cold flow on the IO dispatcher, so the
 * request runs once per collection and its response is emitted unchanged.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.repository.IForgotPasswordRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ForgotPasswordRepository(private val apiService: ApiService) : IForgotPasswordRepository {

    override suspend fun forgotPassword(forgotPasswordParameter: ForgotPasswordParameter): Flow<ForgotPasswordResult> {
        return flow {
            // Errors from the call are not caught here and end the flow for the collector.
            emit(value = apiService.forgotPassword(forgotPasswordParameter))
        }.flowOn(Dispatchers.IO)
    }
}
