/*
 * Performs a social login by forwarding the social parameter to the repository's loginSocial call
 * and returning the resulting flow of login results.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.repository.ISocialRepository
import kotlinx.coroutines.flow.Flow

class GoogleUseCase(
    private val socialRepository: ISocialRepository
) : BaseUseCase<SocialParameter, Flow<LoginResult>> {
    override suspend operator fun invoke(params: SocialParameter): Flow<LoginResult> {
        return socialRepository.loginSocial(params)
    }
}
