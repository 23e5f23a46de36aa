/*
 * Loads today's wind and wave data for given coordinates. The location's timezone, or UTC if none
 * arrives, fixes the calendar day whose bounds form the request range; each result goes to
 * onCollect with that zone's id, and a failure outlasting the retries goes to onError.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.util.dayEndMillis
import com.quavivik.domain.util.midnightMillis
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.retry

internal suspend fun loadWindWaveData(
    latitude: Double,
    longitude: Double,
    onError: (Throwable) -> Unit,
    onCollect: (WindWaveResult, String) -> Unit,
) {
    var timezone = "UTC"
    WidgetDataReceiver.locationInfoUseCase(Pair(latitude, longitude))
        .catch { it.printStackTrace() }
        .firstOrNull()?.let { location ->
            timezone = location.timezone ?: "UTC"
        }
    // An unrecognized zone name yields GMT here, so the id passed to onCollect can differ from the
    // fetched string.
    val calendar = Calendar.getInstance().apply {
        timeZone = TimeZone.getTimeZone(timezone)
    }
    // Both bounds come from this calendar, so the range is the current day in the location's zone.
    val startDate = calendar.midnightMillis()
    val endDate = calendar.dayEndMillis()
    val weatherParameter = WeatherParameter(
        latitude,
        longitude,
        startDate,
        endDate,
        "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed",
    )
    WidgetDataReceiver.weatherBaseUseCase(weatherParameter)
        // Up to three retries, each after a five second pause.
        .retry(3) { delay(5000); true }
        .catch { error -> onError(error) }
        .collect { result -> onCollect(result, calendar.timeZone.id) }
}
