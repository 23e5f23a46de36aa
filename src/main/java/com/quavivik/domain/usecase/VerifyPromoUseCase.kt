/*
 * Checks a promo by forwarding a PromoVerifyBody to the promo-verification repository and
 * returning its Flow of BaseSuccessResult.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifyPromoRepository
import kotlinx.coroutines.flow.Flow

@Suppress("RedundantSuspendModifier")
class VerifyPromoUseCase(
    private val iVerifyPromoRepository: IVerifyPromoRepository
) : BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>> {

    /**
     * The body is handed on as given, so the result depends only on what the repository does with
     * it.
     */
    override suspend operator fun invoke(params: PromoVerifyBody)
            : Flow<BaseSuccessResult> = iVerifyPromoRepository.verify(params)

}
