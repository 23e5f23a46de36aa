/*
 * Pairs pressure values from the noaa and sg sources as plain Doubles.
 */
package com.quavivik.domain.model.results.wind

data class Pressure (
    val noaa: Double,
    val sg: Double
)
