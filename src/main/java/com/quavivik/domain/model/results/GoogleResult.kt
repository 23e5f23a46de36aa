package com.quavivik.domain.model.results

/**
 * Answer of the server-auth-code exchange; access_token is what the app signs in with.
 */
data class GoogleResult(
    val access_token: String,
    val expires_in: Int?,
    val id_token: String?,
    val token_type: String?
)
