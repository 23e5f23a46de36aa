/*
 * Sends a promo code body to the promo verification endpoint through a cold Flow that emits its
 * single result.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifyPromoRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyPromoRepository(private val apiService: ApiService) : IVerifyPromoRepository {
    /**
     * Nothing runs until the flow is collected, and a failed call throws to the collector.
     */
    override suspend fun verify(code: PromoVerifyBody): Flow<BaseSuccessResult> = flow {
        emit(apiService.verifyPromo(code))
    }
}
