/*
 * Pairs gust values from noaa and sg, and the data class supplies equality and copy.
 */
package com.quavivik.domain.model.results.wind

data class Gust (
    val noaa: Double,
    val sg: Double
)
