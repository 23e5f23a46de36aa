/*
 * Pairs secondary swell height values from noaa and sg, both non-null.
 */
package com.quavivik.domain.model.results.wind

data class SecondarySwellHeight (
    val noaa: Double,
    val sg: Double
)
