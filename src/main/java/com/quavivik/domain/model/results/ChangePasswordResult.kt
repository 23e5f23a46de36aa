/*
 * The same two fields as BaseSuccessResult, kept as its own type.
 */
package com.quavivik.domain.model.results

data class ChangePasswordResult(
    val success: Boolean,
    val message: String?
)
