/*
 * Sends a PromoReceiptBody through PointsRepository.sendPromoReceipt and returns the
 * InvitationResult flow it gives, with the body passed on unchanged and nothing kept here.
 */
package usecase

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import kotlinx.coroutines.flow.Flow
import repository.PointsRepository

class PromoReceiptUseCase(private val promoRepository: PointsRepository) :
    UseCase<PromoReceiptBody, Flow<InvitationResult>> {

    override suspend operator fun invoke(body: PromoReceiptBody): Flow<InvitationResult> =
        promoRepository.sendPromoReceipt(body)
}
