/*
 * Logs a user in with Facebook credentials through the API and runs on the IO dispatcher. When the
 * server reports success, it stores the user id, token, social-account flag and profile image in
 * UserManager before passing the result to the collector.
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

class FaceBookRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : ISocialRepository {

    override suspend fun loginSocial(socialParameter: SocialParameter): Flow<LoginResult> {
        return flow {
            val result = apiService.loginFacebook(socialParameter)

            // On failure nothing is saved, so any previously stored user id, token and image stay
            // as they were.
            if (result.success) {
                userManager.saveUserId(userId = result.user._id)
                userManager.saveToken(result.token)
                userManager.saveSocial(isSocial = result.user.is_social_account)
                userManager.saveProfileImage(image = result.user.image)
            }
            // The result is emitted whether or not login succeeded, so callers must check its
            // success flag themselves.
            emit(value = result)
        }.flowOn(Dispatchers.IO)
    }
}
