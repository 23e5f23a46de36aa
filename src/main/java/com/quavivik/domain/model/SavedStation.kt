/*
 * Station record with coordinates, flags, a timezone and a millisecond timestamp; isUpToDate
 * checks that timestamp against the clock, so a date 25 hours old gives false.
 */
package com.quavivik.domain.model

import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult

/**
 * Generated equals covers Details by reference only, since Details is a plain class rather than a
 * data class.
 */
data class SavedStation(
    val id: String,
    val title: String,
    val code: String,
    val latitude: Double,
    val longitude: Double,
    val details: Details,
    val isFavorite: Boolean,
    val isNear: Boolean,
    val isCustom: Boolean,
    val timezone: String,
    val date: Long,
) {
    /**
     * Every part defaults to null, so Details() is an empty bundle and readers must null-check
     * each part.
     */
    class Details(
        val weather: WeatherResult? = null,
        val forecast: ForecastResult? = null,
        val forecastDaily: ForecastDailyResult? = null,
        val windWave: WindWaveResult? = null,
        val astronomyPoints: List<AstronomyPoint>? = null,
        val extremePoints: List<ExtremePoint>? = null,
    )

    // Saved data counts as fresh for one day
    fun isUpToDate() = System.currentTimeMillis() - date <= 24 * 60 * 60 * 1000L
}
