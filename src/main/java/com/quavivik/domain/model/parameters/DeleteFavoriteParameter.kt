/*
 * Carries the favourite's id as text in a single parameter.
 */
package com.quavivik.domain.model.parameters

data class DeleteFavoriteParameter(
    val id: String
)
