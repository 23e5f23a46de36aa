/*
 * Immutable holder for a coordinate pair, a water flag and a timezone string.
 */
package com.quavivik.domain.model

data class LocationInfo(
    val lat: Double,
    val lon: Double,
    val isWater: Boolean,
    val timezone: String
)
