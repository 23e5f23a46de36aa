/*
 * Describes one weather location with coordinates, timezone and title; only is_favorite and title
 * can change after creation.
 */
package com.quavivik.domain.model.results.weather

import java.io.Serializable

data class Data(
    val code: String?,
    val custom: Boolean,
    val id: String,
    var is_favorite: Boolean,
    val latitude: Double,
    val longitude: Double,
    var title: String,
    val timezone: String
) : Serializable
