package com.quavivik.domain.model.parameters

/**
 * Body of the server-auth-code exchange: the code and the id token from the Google account.
 */
data class GoogleTokenParameter(
    val code: String,
    val id_token: String,
    val grant_type: String = "authorization_code"
)
