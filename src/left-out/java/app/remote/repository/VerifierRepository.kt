package app.remote.repository

import app.contract.LocaleRepository
import app.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Exposes a promo verification call to the domain layer. */
class VerifierRepository(
    internal val apiService: ApiService
) : LocaleRepository {
    /** Verifies a promo and emits the response. */
    override fun loadPromo(): Flow<Any> = flow {
        // The request runs only when the flow is collected, and again for each new collector.
        val result = apiService.verifyPromo()
        emit(result)
    }
}
