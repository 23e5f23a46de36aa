/*
 * Holds current direction from meto and sg, and either value may be null, unlike the other classes
 * here.
 */
package com.quavivik.domain.model.results.wind

data class CurrentDirection (
    val meto: Double?,
    val sg: Double?
)
