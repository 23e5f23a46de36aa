package com.quavivik.domain.model.results.forecast

/**
 * One 3-hour step of the forecast; dt is epoch seconds, dt_txt the same time as UTC text.
 * main is var because repositories replace it with converted values.
 */
data class Forecast(
    val dt: Long,
    var main: Main,
    val weather: List<Weather>,
    val clouds: Clouds,
    val wind: Wind,
    val visibility: Int?,
    val pop: Double?,
    val rain: Rain?,
    val sys: Sys?,
    val dt_txt: String
)
