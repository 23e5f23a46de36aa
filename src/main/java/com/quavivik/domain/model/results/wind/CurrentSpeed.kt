/*
 * Holds current speed from meto and sg as Doubles declared non-null.
 */
package com.quavivik.domain.model.results.wind

data class CurrentSpeed (
    val meto: Double,
    val sg: Double
)
