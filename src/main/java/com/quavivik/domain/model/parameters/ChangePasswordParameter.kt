package com.quavivik.domain.model.parameters

/**
 * Body of PUT v1/auth/change-password.
 */
data class ChangePasswordParameter(
    val current: String,
    val newPassword: String,
    val newPasswordConfirm: String
)
