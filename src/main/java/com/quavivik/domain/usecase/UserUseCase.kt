/*
 * Returns the current user as a Flow of UserResult from the user repository.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.results.user.UserResult
import kotlinx.coroutines.flow.Flow
import com.quavivik.domain.repository.IUserRepository

class UserUseCase(
    private val userRepository: IUserRepository
) : BaseUseCase<Any?, Flow<UserResult>> {

    /**
     * params is ignored.
     */
    override suspend operator fun invoke(params: Any?) = userRepository.getUser()
}
