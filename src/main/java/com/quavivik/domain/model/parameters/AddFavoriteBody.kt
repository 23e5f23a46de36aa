package com.quavivik.domain.model.parameters

/**
 * Body of POST v1/buoys/favorites: the station id.
 */
data class AddFavoriteBody(
    val favorite: String
)
