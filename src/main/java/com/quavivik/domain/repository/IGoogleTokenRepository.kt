/*
 * Contract for getting an access token: takes GoogleTokenParameter and returns a Flow of
 * GoogleResult.
 */
package com.quavivik.domain.repository

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult
import kotlinx.coroutines.flow.Flow

interface IGoogleTokenRepository {
    suspend fun getAccessToken(googleTokenParameter: GoogleTokenParameter): Flow<GoogleResult>
}
