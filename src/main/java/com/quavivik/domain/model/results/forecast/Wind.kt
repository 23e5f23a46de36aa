/*
 * Holds wind direction, gust and speed values, each of which may be null.
 */
package com.quavivik.domain.model.results.forecast

data class Wind(
    val deg: Int?,
    val gust: Double?,
    val speed: Double?
)
