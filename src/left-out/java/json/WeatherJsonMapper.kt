/*
 * Converts weather domain results to JSON strings and back with a single Gson instance. Each
 * toXJson method has a matching parseX method for the same type, so a value written by one can be
 * read by the other. List types are read through array classes and then turned into lists.
 */
package json

import com.google.gson.Gson
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult

class WeatherJsonMapper {
    /**
     * One Gson is shared by all twelve methods of this mapper. Each mapper instance creates its
     * own.
     */
    private val gson = Gson()

    fun toDailyForecastJson(forecastDaily: ForecastDailyResult): String {
        return gson.toJson(forecastDaily)
    }

    fun toForecastJson(forecast: ForecastResult): String {
        return gson.toJson(forecast)
    }

    fun toAstronomyJson(astronomyPoints: List<AstronomyPoint>): String {
        return gson.toJson(astronomyPoints)
    }

    fun toExtremePointsJson(extremePoints: List<ExtremePoint>): String {
        return gson.toJson(extremePoints)
    }

    fun toWeatherJson(weather: WeatherResult): String {
        return gson.toJson(weather)
    }

    fun toWindWaveJson(windWave: WindWaveResult): String {
        return gson.toJson(windWave)
    }

    fun parseForecastDaily(forecastDailyJson: String): ForecastDailyResult {
        return gson.fromJson(forecastDailyJson, ForecastDailyResult::class.java)
    }

    fun parseForecast(forecastJson: String): ForecastResult {
        return gson.fromJson(forecastJson, ForecastResult::class.java)
    }

    fun parseAstronomy(astronomyPointsJson: String): List<AstronomyPoint> {
        // Parsing into Array<AstronomyPoint> gives Gson the concrete element type, which a plain
        // List class literal would lose through erasure. toList() then turns the array into a
        // List.
        return gson.fromJson(astronomyPointsJson, Array<AstronomyPoint>::class.java).toList()
    }

    fun parseExtremePoints(extremePointsJson: String): List<ExtremePoint> {
        // Uses the same array-then-list approach as parseAstronomy, for the same reason.
        return gson.fromJson(extremePointsJson, Array<ExtremePoint>::class.java).toList()
    }

    fun parseWeather(weatherJson: String): WeatherResult {
        return gson.fromJson(weatherJson, WeatherResult::class.java)
    }

    fun parseWindWave(windWaveJson: String): WindWaveResult {
        return gson.fromJson(windWaveJson, WindWaveResult::class.java)
    }
}
