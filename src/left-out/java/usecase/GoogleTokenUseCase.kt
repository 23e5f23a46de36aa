/*
 * Passes a GoogleTokenParameter to CacheRepository.getGoogleToken and returns its GoogleResult
 * flow, forwarding the parameter as is with no checks or mapping.
 */
package usecase

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult
import kotlinx.coroutines.flow.Flow
import repository.CacheRepository

class GoogleTokenUseCase(private val googleTokenRepository: CacheRepository) :
    UseCase<GoogleTokenParameter, Flow<GoogleResult>> {

    override suspend operator fun invoke(body: GoogleTokenParameter) =
        googleTokenRepository.getGoogleToken(body)
}
