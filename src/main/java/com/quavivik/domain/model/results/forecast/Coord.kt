/*
 * Longitude and latitude; longitude comes first, which matters for positional construction.
 */
package com.quavivik.domain.model.results.forecast

data class Coord(
    val lon: Double,
    val lat: Double
)
