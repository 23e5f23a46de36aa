/*
 * Immutable buoy record holding code, id, position, title, time zone, and favorite and custom
 * flags; it is Serializable.
 */
package com.quavivik.domain.model.results.buoysById

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Data(
    val code: String,
    val id: String,
    val is_favorite: Boolean,
    val custom: Boolean,
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val timezone: String
) : Serializable
