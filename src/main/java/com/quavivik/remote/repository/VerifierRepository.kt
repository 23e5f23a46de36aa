/*
 * Exposes the verify API call as a cold Flow that emits one server result.
 */
package com.quavivik.remote.repository

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.repository.IVerifierRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifierRepository(private val apiService: ApiService) : IVerifierRepository {

    override suspend fun verify(): Flow<BaseSuccessResult> = flow {
        // The token is read on each collection, so a token refreshed later is picked up.
        val fcm = PreferencesUtils.fcmToken
        emit(apiService.verify(fcm))
    }
}
