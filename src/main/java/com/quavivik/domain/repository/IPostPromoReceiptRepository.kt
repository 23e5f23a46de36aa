/*
 * Contract for posting a promo receipt: getPromo takes a PromoReceiptBody and returns a Flow of
 * InvitationResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import kotlinx.coroutines.flow.Flow

interface IPostPromoReceiptRepository {
    suspend fun getPromo(receiptBody: PromoReceiptBody): Flow<InvitationResult>
}
