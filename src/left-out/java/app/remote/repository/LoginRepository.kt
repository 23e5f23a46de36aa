/*
 * Logs in through the API. On a successful response, it copies the user's id, token, social flag,
 * image, name and email into UserManager before emitting the result, with the work run on the IO
 * dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.repository.AuthRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : AuthRepository {

    override fun login(parameter: LoginParameter) = flow {
        val result = apiService.login(parameter)
        // An unsuccessful result is emitted unchanged and leaves any earlier session values in
        // place.
        if (result.success) {
            userManager.userId = result.user._id
            userManager.token = result.token
            userManager.socialAccount = result.user.is_social_account
            userManager.image = result.user.image
            userManager.name = result.user.name
            userManager.email = result.user.email
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
