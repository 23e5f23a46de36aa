/*
 * Day, lowest and highest temperature, each nullable; WeatherHeaderFragment passes 0.0 for a null.
 */
package com.quavivik.domain.model.results.forecast

data class Temp(
    val day: Double?,
    val min: Double?,
    val max: Double?
)
