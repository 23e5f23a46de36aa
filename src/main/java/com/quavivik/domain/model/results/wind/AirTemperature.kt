/*
 * Holds one air temperature value for each of two sources, noaa and sg, as Doubles.
 */
package com.quavivik.domain.model.results.wind

data class AirTemperature (
    val noaa: Double,
    val sg: Double
)
