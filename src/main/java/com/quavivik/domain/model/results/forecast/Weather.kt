/*
 * Describes a weather condition with a numeric id plus description, icon and main strings.
 */
package com.quavivik.domain.model.results.forecast

data class Weather(
    val description: String,
    val icon: String,
    val id: Int,
    val main: String
)
