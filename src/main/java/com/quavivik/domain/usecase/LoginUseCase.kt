/*
 * Logs in by forwarding the login parameter to the repository and returning its flow of login
 * results; no validation happens here, unlike the password reset use case.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ILoginRepository
import kotlinx.coroutines.flow.Flow

class LoginUseCase(
    private val iLoginRepository: ILoginRepository
) : BaseUseCase<LoginParameter, Flow<LoginResult>> {
    override suspend operator fun invoke(params: LoginParameter): Flow<LoginResult> {
        return iLoginRepository.login(params)
    }
}
