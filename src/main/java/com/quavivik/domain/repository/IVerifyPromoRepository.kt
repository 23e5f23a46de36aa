/*
 * Contract for checking a promo code body, with the success result delivered as a flow.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow

interface IVerifyPromoRepository {
    suspend fun verify(code: PromoVerifyBody): Flow<BaseSuccessResult>
}
