/*
 * Station record whose favorite flag and title can be changed in place; code may be null.
 */
package com.quavivik.domain.model.results.custom

data class Station(
    val code: String?,
    val custom: Boolean,
    val id: String,
    var is_favorite: Boolean,
    val latitude: Double,
    val longitude: Double,
    var title: String,
    val timezone: String
)
