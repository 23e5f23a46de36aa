/*
 * Success flag, nullable message and an image string that may be null.
 */
package com.quavivik.domain.model.results

data class ChangeImageResult(
    val success: Boolean,
    val message: String?,
    val image: String?
)
