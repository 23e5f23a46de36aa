/*
 * Holds a location lookup response: success flag, message, and coordinates with timezone and a
 * water flag.
 */
package com.quavivik.domain.model.results

data class LocationInfoResult(
    val `data`: Data,
    val message: String,
    val success: Boolean
) {
    data class Data(
        val latitude: Double,
        val longitude: Double,
        val water: Boolean,
        val timezone: String
    )
}
