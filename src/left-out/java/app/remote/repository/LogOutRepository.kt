/*
 * Calls the API's log-out endpoint, then clears the session fields held in UserManager and emits
 * the API result, all on the IO dispatcher.
 */
package app.remote.repository

import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.repository.LogOutRepository
import com.quavivik.remote.api.ApiService
import com.quavivik.remote.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogOutRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : LogOutRepository{

    override fun logOut(): Flow<LogOutResult> = flow {
        val result = apiService.logOut()
        // The fields are cleared only after logOut returns, so if that call throws, the flow fails
        // and the stored session is left as it was.
        userManager.token = null
        userManager.userId = null
        userManager.image = null
        userManager.socialAccount = false
        userManager.name = null
        userManager.email = null
        emit(result)
    }.flowOn(Dispatchers.IO)

}
