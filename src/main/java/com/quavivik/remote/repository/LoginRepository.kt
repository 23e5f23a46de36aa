/*
 * Logs in through the API inside a cold flow on the IO dispatcher. On success it stores the user
 * id, token, social flag, profile image, name and email in the user manager, and it emits the
 * result either way.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ILoginRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepository(
    private val apiService: ApiService,
    private val userManager: UserManager,
): ILoginRepository {
    override suspend fun login(loginParameter: LoginParameter): Flow<LoginResult> = flow {
        val loginResult = apiService.login(loginParameter)
        // This saves two more fields, name and email, than the Google sign-in path does. A failed
        // result skips every save.
        if (loginResult.success){
            userManager.saveUserId(loginResult.user._id)
            userManager.saveToken(loginResult.token)
            userManager.saveSocial(loginResult.user.is_social_account)
            userManager.saveProfileImage(loginResult.user.image)
            userManager.saveProfileName(loginResult.user.name)
            userManager.saveUserEmail(loginResult.user.email)
        }
        emit(loginResult)
    }.flowOn(Dispatchers.IO)
}
