/*
 * Holds one search hit; the isProgress and is_place flags default to false and, being mutable, can
 * be set in place.
 */
package com.quavivik.domain.model.results.search

data class Data(
    val code: String?,
    val id: String?,
    var is_favorite: Boolean?,
    var custom: Boolean,
    val latitude: Double,
    val longitude: Double,
    val title: String,
    var isProgress : Boolean = false,
    var is_place : Boolean = false,
    val timezone : String
)
