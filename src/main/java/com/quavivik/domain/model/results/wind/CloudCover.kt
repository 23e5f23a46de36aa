/*
 * Holds cloud cover values from noaa and sg, and equality compares both fields.
 */
package com.quavivik.domain.model.results.wind

data class CloudCover (
    val noaa: Double,
    val sg: Double
)
