/*
 * Holds swell height from four sources, icon, meteo, noaa and sg, all non-null.
 */
package com.quavivik.domain.model.results.wind

data class SwellHeight (
    val icon: Double,
    val meteo: Double,
    val noaa: Double,
    val sg: Double
)
