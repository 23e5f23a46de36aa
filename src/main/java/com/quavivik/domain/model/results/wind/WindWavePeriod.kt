/*
 * Holds a wind wave period per key: icon, meteo, noaa and sg, all required.
 */
package com.quavivik.domain.model.results.wind

data class WindWavePeriod(
    val icon: Double,
    val meteo: Double,
    val noaa: Double,
    val sg: Double,
)
