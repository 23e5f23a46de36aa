/*
 * A success flag with a message that may be null either way.
 */
package com.quavivik.domain.model.results

data class AddDeleteFavoriteResult(
    val success: Boolean,
    val message: String?
)
