/*
 * Wraps one page of weather locations with its page number, limit and total count.
 */
package com.quavivik.domain.model.results.weather

data class WeatherResult(
    val data: List<Data>,
    val limit: Int,
    val page: Int,
    val total: Int
)
