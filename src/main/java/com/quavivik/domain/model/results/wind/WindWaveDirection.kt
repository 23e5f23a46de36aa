/*
 * Holds a wind wave direction per key: icon, meteo, noaa and sg, all required.
 */
package com.quavivik.domain.model.results.wind

data class WindWaveDirection(
    val icon: Double,
    val meteo: Double,
    val noaa: Double,
    val sg: Double,
)
