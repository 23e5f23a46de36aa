/*
 * Loads one day of hourly marine weather for a fixed coordinate and hands each result to a
 * callback. fetch first looks up the location's timezone, falling back to UTC, so the requested
 * day runs from local start to local end of day. The weather flow is then retried, any failure
 * goes to onError, and every emitted result reaches onResult with the zone id used.
 */
package app.widget

import app.util.getEndOfDay
import app.util.getStartOfDay
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.retry

class WindWaveFetcher(
    private val latitude: Double,
    private val longitude: Double,
    private val onError: (Throwable) -> Unit,
    private val onResult: (WindWaveResult, timezone: String) -> Unit,
) {

    suspend fun fetch() {
        // If the lookup flow throws, catch prints the error and completes without emitting, so
        // firstOrNull yields null and the day is computed in UTC.
        val info =
            WidgetData.surfaceTypeUseCase(latitude to longitude)
                .catch { it.printStackTrace() }
                .firstOrNull()
        val calendar = Calendar.getInstance().apply {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a bad timezone
            // string also ends up in GMT rather than failing.
            timeZone = TimeZone.getTimeZone(info?.timezone ?: "UTC")
        }

        WidgetData.weatherUseCase(
            WeatherParameter(
                latitude = latitude,
                longitude = longitude,
                startDate = calendar.getStartOfDay(),
                endDate = calendar.getEndOfDay(),
                params = "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
            )
        ).retry(3) {
            // Retry up to 3 times, waiting 5 seconds between attempts
            delay(5000)
            true
        }.catch { onError(it) }
            .collect {
                // The id is read back from the calendar, so callers get the zone the day bounds
                // were built in, including the UTC or GMT fallback.
                onResult(it, calendar.timeZone.id)
            }
    }
}
