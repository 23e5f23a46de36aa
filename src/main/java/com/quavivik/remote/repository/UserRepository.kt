/*
 * Fetches the current user on the IO dispatcher and, when the response reports success, stores its
 * id, image, name and email through UserManager before emitting. A collector therefore sees the
 * saved values once it has the result.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.repository.IUserRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UserRepository(
    private val apiService: ApiService,
    private val userManager: UserManager,
) : IUserRepository {

    override suspend fun getUser(): Flow<UserResult> {
        return flow {
            val result = apiService.getUser()
            // An unsuccessful result is still emitted, but nothing is stored.
            if (result.success) {
                userManager.saveUserId(result.user._id)
                userManager.saveProfileImage(result.user.image)
                userManager.saveProfileName(result.user.name)
                userManager.saveUserEmail(result.user.email)
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
