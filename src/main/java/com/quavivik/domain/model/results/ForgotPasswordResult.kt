/*
 * Success flag and nullable message, the same shape as BaseSuccessResult.
 */
package com.quavivik.domain.model.results

data class ForgotPasswordResult(
    val success: Boolean,
    val message: String?
)
