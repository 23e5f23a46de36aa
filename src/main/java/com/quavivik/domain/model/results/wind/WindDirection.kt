/*
 * Holds a wind direction per key: icon, noaa and sg, with no meteo field.
 */
package com.quavivik.domain.model.results.wind

data class WindDirection(val icon: Double, val noaa: Double, val sg: Double)
