/*
 * Holds a wave direction per key; icon is required, while meteo, noaa and sg may be null.
 */
package com.quavivik.domain.model.results.wind

data class WaveDirection(val icon: Double, val meteo: Double?, val noaa: Double?, val sg: Double?)
