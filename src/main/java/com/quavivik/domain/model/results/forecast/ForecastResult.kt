/*
 * Holds a forecast response whose forecast list can be reassigned after construction.
 */
package com.quavivik.domain.model.results.forecast

data class ForecastResult(
    val city: City,
    val cnt: Int,
    val cod: String,
    var list: List<Forecast>,
    val message: Int
)
