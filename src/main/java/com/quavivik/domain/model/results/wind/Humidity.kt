/*
 * Pairs humidity values from noaa and sg, both declared non-null.
 */
package com.quavivik.domain.model.results.wind

data class Humidity (
    val noaa: Double,
    val sg: Double
)
