/*
 * Contract for reading the LoginStatus synchronously, without suspending or a Flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.LoginStatus

interface ICheckLoginStatusRepository {
    fun getLoginStatus(): LoginStatus
}
