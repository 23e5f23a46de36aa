/*
 * Wind summary held as strings, where only direction may be null.
 */
package com.quavivik.solromex.features.details.wind.models

data class WindHeader(
    val time: String,
    val direction: String?,
    val speed: String,
    val pressure: String,
    val temperature: String,
    val humidity: String
)
