/*
 * Returns the login status straight from UserManager, with no network call and no flow.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.repository.ICheckLoginStatusRepository
import com.quavivik.remote.user.UserManager

class CheckLoginStatusRepository(private val userManager: UserManager) :
    ICheckLoginStatusRepository {

    override fun getLoginStatus(): LoginStatus {
        return userManager.getStatus()
    }

}
