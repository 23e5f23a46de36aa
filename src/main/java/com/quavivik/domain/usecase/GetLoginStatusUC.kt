/*
 * Implements the login status callable by returning the repository's status directly, without
 * suspending or wrapping it in a flow.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.repository.ICheckLoginStatusRepository

class GetLoginStatusUC(private val isLoggedInRepository: ICheckLoginStatusRepository)
	: GetLoginStatusBUC {
	override operator fun invoke(): LoginStatus {
		return isLoggedInRepository.getLoginStatus()
	}
}
