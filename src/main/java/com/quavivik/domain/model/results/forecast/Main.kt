/*
 * Holds temperature and pressure readings; humidity, ground and sea levels, and min/max
 * temperatures are nullable.
 */
package com.quavivik.domain.model.results.forecast

data class Main(
    val feels_like: Double,
    val grnd_level: Int?,
    val humidity: Int?,
    val pressure: Int,
    val sea_level: Int?,
    val temp: Double,
    val temp_kf: Double,
    val temp_max: Double?,
    val temp_min: Double?
)
