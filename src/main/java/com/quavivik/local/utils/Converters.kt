/*
 * Lets Room store weather, forecast, wind-wave, astronomy and tide results as JSON text columns,
 * with a to-JSON and from-JSON pair for each type. All pairs share one Gson instance. A null value
 * becomes a null column, and a null column reads back as null.
 */
package com.quavivik.local.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult

class Converters {

    private val gson = Gson()

    @TypeConverter
    fun fromWeatherResult(weather: WeatherResult?): String? {
        // A null result is not serialized but passed on as null, so the column is stored as NULL.
        return weather?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toWeatherResult(weatherJson: String?): WeatherResult? {
        // Gson returns null for a null string, so a NULL column reads back as a null result.
        return gson.fromJson(weatherJson, WeatherResult::class.java)
    }

    @TypeConverter
    fun fromForecastResult(forecast: ForecastResult?): String? {
        return forecast?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toForecastResult(forecastJson: String?): ForecastResult? {
        return gson.fromJson(forecastJson, ForecastResult::class.java)
    }

    @TypeConverter
    fun fromForecastDailyResult(forecastDaily: ForecastDailyResult?): String? {
        return forecastDaily?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toForecastDailyResult(forecastDailyJson: String?): ForecastDailyResult? {
        return gson.fromJson(forecastDailyJson, ForecastDailyResult::class.java)
    }

    @TypeConverter
    fun fromWindWaveResult(windWave: WindWaveResult?): String? {
        return windWave?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toWindWaveResult(windWaveJson: String?): WindWaveResult? {
        return gson.fromJson(windWaveJson, WindWaveResult::class.java)
    }

    @TypeConverter
    fun fromListAstronomyPoint(astronomyPoints: List<AstronomyPoint>?): String? {
        return astronomyPoints?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toListAstronomyPoint(astronomyPointsJson: String?): List<AstronomyPoint>? {
        // Reads into an array because a List class token loses its element type at runtime, and
        // Gson would then build untyped maps. The array class keeps AstronomyPoint, and toList
        // turns the result into a List.
        return gson.fromJson(astronomyPointsJson, Array<AstronomyPoint>::class.java)?.toList()
    }

    @TypeConverter
    fun fromListExtremePoint(extremePoints: List<ExtremePoint>?): String? {
        return extremePoints?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toListExtremePoint(extremePointsJson: String?): List<ExtremePoint>? {
        // Uses the same array-then-list route as the astronomy points, here for tide extremes.
        return gson.fromJson(extremePointsJson, Array<ExtremePoint>::class.java)?.toList()
    }
}
