/*
 * Starts a password reset only when the email is non-empty and matches the platform's email
 * pattern; otherwise it returns a flow that fails when collected.
 */
package usecase

import android.text.TextUtils
import android.util.Patterns
import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.repository.ForgotPasswordRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository) : UseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>> {
    override suspend fun invoke(parameter: ForgotPasswordParameter): Flow<ForgotPasswordResult> {
        val email = parameter.email
        // TextUtils.isEmpty is true for both null and an empty string, so both fail here, and text
        // without an at-sign fails the pattern match.
        return if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            forgotPasswordRepository.forgotPassword(parameter)
        } else {
            // The error is raised only when the flow is collected, not when invoke returns, so
            // callers see it in their collect or catch path.
            flow { throw Throwable("Email is wrong") }
        }
    }
}
