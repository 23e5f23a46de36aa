/*
 * Obtains an access token by passing the Google token parameter to the repository and returning
 * its flow of results without inspecting or transforming them.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.repository.IGoogleTokenRepository
import kotlinx.coroutines.flow.Flow

class GoogleTokenUseCase(
    private val googleTokenRepository: IGoogleTokenRepository
) : BaseUseCase<GoogleTokenParameter, Flow<GoogleResult>> {
    override suspend operator fun invoke(params: GoogleTokenParameter): Flow<GoogleResult> {
        return googleTokenRepository.getAccessToken(params)
    }
}
