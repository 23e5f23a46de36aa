/*
 * Use case that logs in through the social repository with a social parameter and returns a login
 * flow.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ISocialRepository
import kotlinx.coroutines.flow.Flow

class FaceBookUseCase(
    private val socialRepository: ISocialRepository,
) : BaseUseCase<SocialParameter, Flow<LoginResult>> {
    /**
     * This calls the general social login with the given parameter, and nothing here restricts
     * which provider is used.
     */
    override suspend fun invoke(params: SocialParameter): Flow<LoginResult> {
        return socialRepository.loginSocial(params)
    }
}
