/*
 * Holds a country string with integer sunrise and sunset values.
 */
package com.quavivik.domain.model.results.overview

data class Sys(
    val country: String,
    val sunrise: Int,
    val sunset: Int
)
