package app.remote.repository

import app.contract.PreferencesRepository
import app.remote.api.ApiService
import com.quavivik.domain.model.parameters.PromoVerifyBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Implements promo verification requests for users. */
class VerifyPromoRepository(
    private val apiService: ApiService
) : PreferencesRepository {
    /** Verifies a promo code and emits the response. */
    override fun verify(body: PromoVerifyBody): Flow<Any> {
        // Each collection sends another verification request; an exception from the call reaches
        // the collector.
        return flow { emit(apiService.verifyPromo(body)) }
    }
}
