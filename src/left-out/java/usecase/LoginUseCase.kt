/*
 * Forwards a LoginParameter unchanged to the login method of a GoogleRepository and returns the
 * resulting LoginResult flow to the caller.
 */
package usecase

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow
import repository.GoogleRepository

class LoginUseCase(private val iLoginRepository: GoogleRepository) :
    UseCase<LoginParameter, Flow<LoginResult>> {

    override suspend operator fun invoke(body: LoginParameter) = iLoginRepository.login(body)
}
