/*
 * Fetches the current user on the IO dispatcher. When the response reports success, it stores the
 * id, image, name and email in the user manager before emitting the response.
 */
package app.remote.repository

import com.quavivik.core.utils.UserManager
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.repository.UserRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UserRepositoryImpl(
    private val apiService: ApiService,
    private val userManager: UserManager
) : UserRepository {
    override fun getUser(): Flow<UserResult> = flow {
        val user = apiService.getUser()
        // A failed response is still emitted, but the stored user fields keep whatever values they
        // held before.
        if (user.success) {
            userManager.setId(user.user._id)
            userManager.setImage(user.user.image)
            userManager.setName(user.user.name)
            userManager.setEmail(user.user.email)
        }
        emit(user)
    }.flowOn(Dispatchers.IO)
}
