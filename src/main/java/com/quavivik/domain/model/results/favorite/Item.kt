package com.quavivik.domain.model.results.favorite

/**
 * Favorite entry with code, id, position and title, but no custom flag or time zone.
 */
data class Item(
    val code: String,
    val id: String,
    val is_favorite: Boolean,
    val latitude: Double,
    val longitude: Double,
    val title: String
)
