/*
 * Answers the current login status directly from LoginStatusContract, with no coroutine or flow
 * involved.
 */
package usecase

import com.quavivik.domain.model.LoginStatus
import repository.LoginStatusContract

class GetLoginStatusUseCase(private val isLoggedInRepository: LoginStatusContract): LoginStatusProvider {

    override fun invoke(): LoginStatus = isLoggedInRepository.getLoginStatus()
}
