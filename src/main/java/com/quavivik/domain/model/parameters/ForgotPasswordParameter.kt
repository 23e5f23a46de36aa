/*
 * Carries one email string for the forgot-password request, unchecked.
 */
package com.quavivik.domain.model.parameters

data class ForgotPasswordParameter(
    val email: String
)
