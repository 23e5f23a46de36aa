package com.quavivik.remote.api

import androidx.core.os.LocaleListCompat
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.remote.mapper.toOpenWeatherLocale
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather host: current conditions, the 3-hour forecast and the daily forecast for a place.
 * The key and the language of the descriptions default to the app's key and the device locale.
 */
interface OpenWeatherService {
    @GET("weather")
    suspend fun getWeather(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("appid") appId: String = API_KEY,
        @Query("lang") lang: String = LocaleListCompat.getDefault()[0].toOpenWeatherLocale()
    ): WeatherResult

    @GET("forecast")
    suspend fun getForecast(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("appid") appId: String = API_KEY,
        @Query("lang") lang: String = LocaleListCompat.getDefault()[0].toOpenWeatherLocale()
    ): ForecastResult

    @GET("forecast/daily")
    suspend fun getForecastDaily(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("appid") appId: String = API_KEY,
        @Query("lang") lang: String = LocaleListCompat.getDefault()[0].toOpenWeatherLocale()
    ): ForecastDailyResult

    companion object {
        const val API_KEY = "YOUR_OPENWEATHER_API_KEY"
    }
}
