/*
 * Logs out by calling the API, then clearing the user manager, then emitting the API's result, all
 * inside a cold flow on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.repository.ILogOutRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogOutRepository(
    private val apiService: ApiService,
    private val userManager: UserManager,
) : ILogOutRepository {
    override suspend fun logOut(): Flow<LogOutResult> = flow {
        val logOutResult = apiService.logOut()
        // This runs only after logOut returns. If that call throws, stored data is left as it was
        // and nothing is emitted.
        userManager.clear()
        emit(logOutResult)
    }.flowOn(Dispatchers.IO)

}
