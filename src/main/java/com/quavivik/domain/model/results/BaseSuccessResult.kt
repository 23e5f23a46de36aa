/*
 * Success flag and nullable message; the verifier use case's flow emits this type.
 */
package com.quavivik.domain.model.results

data class BaseSuccessResult(
    val success: Boolean,
    val message: String?
)
