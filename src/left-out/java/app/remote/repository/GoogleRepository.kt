/*
 * Performs a social login through the API. When the response reports success, it saves the
 * returned user id, token, social-account flag and image into UserManager, then emits the whole
 * result, all on the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.FacebookRepository2
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : FacebookRepository2{

    override fun loginSocial(parameter: SocialParameter): Flow<LoginResult> = flow {
        val result = apiService.socialLogin(parameter)
        // A failed response is still emitted but leaves UserManager untouched, and this path never
        // writes name or email.
        if (result.success) {
            userManager.userId = result.user._id
            userManager.token = result.token
            userManager.socialAccount = result.user.is_social_account
            userManager.image = result.user.image
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
