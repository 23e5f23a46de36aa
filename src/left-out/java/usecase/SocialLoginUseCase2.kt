/*
 * Signs in with social credentials by passing the parameter to the social repository and returning
 * its login result flow unchanged.
 */
package usecase

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.FacebookRepository2
import kotlinx.coroutines.flow.Flow

class SocialLoginUseCase2(private val socialRepository: FacebookRepository2) : UseCase<SocialParameter, Flow<LoginResult>> {
    override suspend fun invoke(parameter: SocialParameter): Flow<LoginResult> {
        return socialRepository.socialLogin(parameter)
    }
}
