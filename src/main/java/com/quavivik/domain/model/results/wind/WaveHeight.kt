/*
 * Holds a wave height per key; every field is nullable, so readers must handle missing values.
 */
package com.quavivik.domain.model.results.wind

data class WaveHeight(val icon: Double?, val meteo: Double?, val noaa: Double?, val sg: Double?)
