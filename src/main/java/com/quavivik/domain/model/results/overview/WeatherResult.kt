/*
 * A current-weather snapshot that reuses the forecast package's Clouds, Coord, Main, Weather and
 * Wind types together with this package's Sys.
 */
package com.quavivik.domain.model.results.overview

import com.quavivik.domain.model.results.forecast.Clouds
import com.quavivik.domain.model.results.forecast.Coord
import com.quavivik.domain.model.results.forecast.Main
import com.quavivik.domain.model.results.forecast.Weather
import com.quavivik.domain.model.results.forecast.Wind

/**
 * main and wind are var, so they can be replaced after construction; dt_value and visibility_value
 * are nullable var strings that every caller must still pass explicitly.
 */
data class WeatherResult(
    val base: String,
    val clouds: Clouds,
    val cod: Int,
    val coord: Coord,
    val dt: Int,
    val id: Int,
    var main: Main,
    val name: String,
    val sys: Sys,
    val timezone: Int,
    val visibility: Int,
    val weather: List<Weather>,
    var wind: Wind,
    var dt_value: String?,
    var visibility_value: String?
)
