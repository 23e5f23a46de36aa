/*
 * Sends a promo receipt body to the repository's getPromo call and returns the flow of invitation
 * results it produces without changing it.
 */
package com.quavivik.domain.usecase

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.repository.IPostPromoReceiptRepository
import kotlinx.coroutines.flow.Flow

class PromoUseCase(
    private val promoRepository: IPostPromoReceiptRepository
) : BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> {
    override suspend operator fun invoke(params: PromoReceiptBody): Flow<InvitationResult> = promoRepository.getPromo(params)
}
