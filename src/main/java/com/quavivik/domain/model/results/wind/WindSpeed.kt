/*
 * Holds a wind speed per key: icon, noaa and sg, all required.
 */
package com.quavivik.domain.model.results.wind

data class WindSpeed(val icon: Double, val noaa: Double, val sg: Double)
