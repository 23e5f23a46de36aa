/*
 * Posts a promo receipt body to the API and emits the invitation result once per collection.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.repository.IPostPromoReceiptRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostPromoReceiptRepository(
    private val apiService: ApiService
) : IPostPromoReceiptRepository {
    override suspend fun getPromo(receiptBody: PromoReceiptBody): Flow<InvitationResult> = flow {
        // There is no flowOn here, so the request runs in the collector's context.
        emit(apiService.postPromoReceipt(receiptBody))
    }
}
