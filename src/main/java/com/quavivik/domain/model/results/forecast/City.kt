/*
 * The place block of a forecast response, with its coordinates held in a Coord.
 */
package com.quavivik.domain.model.results.forecast

data class City(
    val id: Int,
    val name: String,
    val coord: Coord,
    val country: String,
    val timezone: Int,
    val sunrise: Long,
    val sunset: Long
)
