/*
 * Wraps a single access token string as an immutable value.
 */
package com.quavivik.domain.model.parameters

data class SocialParameter(
    val access_token: String
)
