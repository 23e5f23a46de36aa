/*
 * Pairs secondary swell period values from noaa and sg, both non-null.
 */
package com.quavivik.domain.model.results.wind

data class SecondarySwellPeriod (
    val noaa: Double,
    val sg: Double
)
