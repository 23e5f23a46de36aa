/*
 * Holds one place from a radius query, with its distance, coordinates, timezone and an optional
 * code.
 */
package com.quavivik.domain.model.results.radius

data class Data (
    val code : String?,
    val custom : Boolean,
    val distance : Double,
    val id : String,
    var is_favorite: Boolean,
    val latitude : Double,
    val longitude : Double,
    val title : String,
    val timezone : String
)
