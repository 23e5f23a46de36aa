/*
 * Fetches current weather for a station's coordinates and fills display-ready fields on the result
 * before emitting it once per collection. The request asks for text in the language of the first
 * default locale. The stored distance unit decides how visibility is formatted.
 */
package app.remote.repository

import android.content.SharedPreferences
import androidx.core.os.LocaleListCompat
import app.contract.CurrentWeatherContract
import app.remote.api.SessionStore
import app.util.ForecastCopier
import app.util.LocaleCodes
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.formatDistance
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.Wind
import com.quavivik.domain.model.results.overview.WeatherResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Retrieves current conditions, formatting the values for UI display. */
class CurrentWeatherRepository(
    private val openWeatherService: SessionStore,
    sharedPreferences: SharedPreferences
) : CurrentWeatherContract {

    override fun getWeather(parameter: StationParameter): Flow<WeatherResult> = flow {
        val weatherData =
            openWeatherService.getCurrentWeather(
                parameter.latitude,
                parameter.longitude,
                "YOUR_OPENWEATHER_API_KEY",
                LocaleCodes.toLanguageCode(LocaleListCompat.getDefault().get(0))
            )

        // The unit is read when the flow is collected, so a changed preference takes effect on the
        // next collection.
        val distance = PreferencesUtils.getDistanceUnit()
        weatherData.main = ForecastCopier.copy(weatherData.main)
        val windData = weatherData.wind
        // Rebuilds wind from its own direction, gust and speed, so the emitted result holds a new
        // Wind instance.
        weatherData.wind = Wind(windData.deg, windData.gust, windData.speed)
        weatherData.dt_value = DateFormatter.formatEpochDate(weatherData.dt)
        // The raw visibility stays as it is; the formatted text goes into visibility_value.
        weatherData.visibility_value = formatDistance(distance, weatherData.visibility)
        emit(weatherData)
    }
}
