/*
 * Pairs secondary swell direction values from noaa and sg, both non-null.
 */
package com.quavivik.domain.model.results.wind

data class SecondarySwellDirection (
    val noaa: Double,
    val sg: Double
)
