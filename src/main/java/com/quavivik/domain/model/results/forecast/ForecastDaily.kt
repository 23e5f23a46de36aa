package com.quavivik.domain.model.results.forecast

/**
 * One day of the daily forecast; dt, sunrise and sunset are epoch seconds, deg is the wind
 * direction in degrees.
 */
data class ForecastDaily(
    val dt: Long,
    val sunrise: Long,
    val sunset: Long,
    val temp: Temp,
    val pressure: Int,
    val humidity: Int,
    val weather: List<Weather>,
    val speed: Double,
    val deg: Int,
    val gust: Double?,
    val clouds: Int,
    val pop: Double?
)
