/*
 * Pairs precipitation values from noaa and sg, and neither may be null.
 */
package com.quavivik.domain.model.results.wind

data class Precipitation (
    val noaa: Double,
    val sg: Double
)
