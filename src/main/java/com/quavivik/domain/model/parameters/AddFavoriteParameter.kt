/*
 * Wraps one AddFavoriteBody so it travels as a single parameter.
 */
package com.quavivik.domain.model.parameters

data class AddFavoriteParameter(
    val addFavoriteBody: AddFavoriteBody
)
