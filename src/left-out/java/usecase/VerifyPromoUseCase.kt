/*
 * Verifies a promo body through the preferences repository, passing the body on unchanged and
 * returning the repository's success-result flow.
 */
package usecase

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.PreferencesRepository
import kotlinx.coroutines.flow.Flow

class VerifyPromoUseCase(private val iVerifyPromoRepository: PreferencesRepository) : UseCase<PromoVerifyBody, Flow<BaseSuccessResult>> {
    override suspend fun invoke(parameter: PromoVerifyBody): Flow<BaseSuccessResult> {
        return iVerifyPromoRepository.verifyPromo(parameter)
    }
}
