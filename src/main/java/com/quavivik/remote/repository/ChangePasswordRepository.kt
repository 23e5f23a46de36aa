/*
 * Passes the password-change parameter unchanged to the API and emits the one result it returns,
 * wrapped in a cold flow.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.repository.IChangePasswordRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChangePasswordRepository(private val apiService: ApiService) : IChangePasswordRepository {

    /**
     * flowOn runs the call on Dispatchers.IO, and each new collection sends the request again.
     */
    override suspend fun changePassword(params: ChangePasswordParameter): Flow<ChangePasswordResult> =
        flow {
            emit(apiService.changePassword(params))
        }.flowOn(Dispatchers.IO)

}
