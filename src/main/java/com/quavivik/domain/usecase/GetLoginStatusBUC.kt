/*
 * Defines a callable that returns the login status synchronously, without suspending.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.LoginStatus

interface GetLoginStatusBUC {
	operator fun invoke(): LoginStatus
}
