/*
 * Groups a day number with its weather log entries; both types compare by value.
 */
package com.quavivik.solromex.features.details.weather.model

data class WeatherBottomData(
    val day: Int,
    val logs: List<Log> = emptyList()
) {
    data class Log(
        val weatherId: Int,
        val description: String,
        val temperature: Double,
        val dateTxt: String
    )
}
