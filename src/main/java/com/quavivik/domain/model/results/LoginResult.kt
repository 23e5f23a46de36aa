/*
 * Login response pairing a success flag and message with a token and User.
 */
package com.quavivik.domain.model.results

data class LoginResult(
    val message: String,
    val success: Boolean,
    val token: String,
    val user: User
)
