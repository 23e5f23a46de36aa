/*
 * Checks the email in the parameter before starting a password reset through the repository, and
 * otherwise returns a flow that fails with a fixed message.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.repository.IForgotPasswordRepository
import com.quavivik.domain.util.isValidEmail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ForgotPasswordUseCase(
    private val forgotPasswordRepository: IForgotPasswordRepository
): BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>> {
    override suspend operator fun invoke(params: ForgotPasswordParameter): Flow<ForgotPasswordResult> {
        // The check runs when invoke is called, so the repository is only called for emails that
        // pass isValidEmail.
        return if (params.email.isValidEmail()) {
            forgotPasswordRepository.forgotPassword(params)
        } else {
            // Invalid email: the flow fails as soon as it is collected
            flow {
                throw Throwable("Email is wrong")
            }
        }
    }
}
