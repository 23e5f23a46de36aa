/*
 * Serializable location record holding coordinates, display name and favorite flag.
 */
package com.quavivik.local.model

import java.io.Serializable

data class Details(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val isFavorite: Boolean,
) : Serializable
