/*
 * Logs in with a SocialParameter by calling FacebookRepository2.socialLogin, returning the same
 * LoginResult flow type that LoginUseCase returns for its login.
 */
package usecase

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow
import repository.FacebookRepository2

class SocialLoginUseCase(private val socialRepository: FacebookRepository2) :
    UseCase<SocialParameter, Flow<LoginResult>> {

    override suspend operator fun invoke(body: SocialParameter) =
        socialRepository.socialLogin(body)
}
