/*
 * Pairs sea level values from meto and sg as Doubles declared non-null.
 */
package com.quavivik.domain.model.results.wind

data class SeaLevel (
    val meto: Double,
    val sg: Double
)
