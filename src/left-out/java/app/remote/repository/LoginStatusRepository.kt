/*
 * Returns the login status straight from UserManager, synchronously and without any network call.
 */
package app.remote.repository

import app.contract.LoginStatusContract
import app.user.UserManager
import com.quavivik.domain.model.LoginStatus

/** Provides the login status from [UserManager]. */
class LoginStatusRepository(
    private val userManager: UserManager
) : LoginStatusContract {
    override fun getLoginStatus(): LoginStatus {
        return userManager.getLoginStatus()
    }
}
