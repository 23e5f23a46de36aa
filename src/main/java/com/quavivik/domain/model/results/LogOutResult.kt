/*
 * Carries only whether a logout request succeeded, with no message or payload.
 */
package com.quavivik.domain.model.results

data class LogOutResult(
    val success: Boolean
)
