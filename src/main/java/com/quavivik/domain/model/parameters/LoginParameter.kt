/*
 * Carries the email and password as plain strings, with no checks.
 */
package com.quavivik.domain.model.parameters

data class LoginParameter(
    val email: String,
    val password: String
)
