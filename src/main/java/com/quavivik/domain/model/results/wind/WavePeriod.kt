/*
 * Holds a wave period per key: icon, meteo, noaa and sg, all required.
 */
package com.quavivik.domain.model.results.wind

data class WavePeriod(val icon: Double, val meteo: Double, val noaa: Double, val sg: Double)
