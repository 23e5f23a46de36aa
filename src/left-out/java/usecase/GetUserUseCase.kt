/*
 * Hands back the user flow from UserRepository.getUser; the invoke body is unused and may be null.
 */
package usecase

import com.quavivik.domain.model.results.user.UserResult
import kotlinx.coroutines.flow.Flow
import repository.UserRepository

class GetUserUseCase(private val userRepository: UserRepository) :
    UseCase<Any?, Flow<UserResult>> {

    override suspend operator fun invoke(body: Any?) = userRepository.getUser()
}
