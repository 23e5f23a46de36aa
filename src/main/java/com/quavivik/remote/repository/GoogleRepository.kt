/*
 * Signs in through the Google endpoint inside a cold flow on the IO dispatcher. A successful
 * response has its user id, token, social flag and profile image stored in the user manager before
 * the result is emitted.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ISocialRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleRepository(
    private val apiService: ApiService,
    private val userManager: UserManager,
): ISocialRepository {
    override suspend fun loginSocial(socialParameter: SocialParameter): Flow<LoginResult> = flow {
        val result = apiService.loginGoogle(socialParameter)
        if (result.success){
            userManager.saveUserId(result.user._id)
            userManager.saveToken(result.token)
            userManager.saveSocial(result.user.is_social_account)
            userManager.saveProfileImage(result.user.image)
        }
        // A failed result is emitted too, with nothing saved, so the collector must check success
        // itself.
        emit(result)
    }.flowOn(Dispatchers.IO)
}
