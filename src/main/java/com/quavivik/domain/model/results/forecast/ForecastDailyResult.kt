/*
 * The getForecastDaily response: the city plus one ForecastDaily entry per day.
 */
package com.quavivik.domain.model.results.forecast

data class ForecastDailyResult(
    val city: City,
    val cod: String,
    val message: Double,
    val cnt: Int,
    val list: List<ForecastDaily>
)
