/*
 * Fetches a Google access token by passing the parameter straight to the Google service and
 * emitting its result once, with no mapping or stored state. The flow is cold, so each collection
 * makes a new request on the IO dispatcher.
 */
package com.quavivik.remote.repository

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.repository.IGoogleTokenRepository
import com.quavivik.remote.api.GoogleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GoogleTokenRepository(
    private val googleService: GoogleService
) : IGoogleTokenRepository {

    override suspend fun getAccessToken(googleTokenParameter: GoogleTokenParameter): Flow<GoogleResult> = flow {
        emit(googleService.getAccessToken(googleTokenParameter))
    }.flowOn(Dispatchers.IO)
}
