/*
 * Posts a GoogleTokenParameter body to oauth2/v4/token and suspends until the reply is decoded
 * into GoogleResult.
 */
package com.quavivik.remote.api

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.results.GoogleResult

import retrofit2.http.Body
import retrofit2.http.POST

interface GoogleService {
    @POST("oauth2/v4/token")
    suspend fun getAccessToken(@Body request: GoogleTokenParameter): GoogleResult
}
