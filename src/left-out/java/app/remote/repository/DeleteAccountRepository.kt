/*
 * Calls the account deletion endpoint and, only when the response reports success, clears the
 * stored tokens, user identity, profile and logged-in flag in UserManager before emitting the
 * response; the whole body runs on the IO dispatcher.
 */
package app.remote.repository

import app.contract.DeleteAccountContract
import app.remote.api.ApiService
import app.user.UserManager
import com.quavivik.domain.model.results.DeleteAccountResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Deletes the current account and clears local authentication state. */
class DeleteAccountRepository(
    private val apiService: ApiService,
    private val userManager: UserManager
) : DeleteAccountContract {
    override fun deleteAccount(): Flow<DeleteAccountResult> = flow {
        val result = apiService.deleteAccount()
        // On failure the response is still emitted and local state is kept; if the call throws,
        // nothing is cleared or emitted.
        if (result.success) {
            userManager.setAccessToken(null)
            userManager.setUserEmail(null)
            userManager.setUserId(null)
            userManager.setLoggedIn(false)
            userManager.setRefreshToken(null)
            userManager.setUserProfile(null)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
