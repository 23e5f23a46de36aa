/*
 * Refreshes the cached details of each saved station and stores them back through the worker under
 * one key. For each station it works out time windows in that station's own time zone. It then
 * fetches the overview, details, daily forecast, past and future hourly weather, and tide data
 * through the worker. Each station runs in its own async child, and its seven worker calls run in
 * parallel on the IO dispatcher. A failing call is logged and becomes null (or an empty tide list)
 * rather than cancelling the batch. Once all stations finish, the worker's saved list is replaced
 * and its scope is completed.
 */
package com.quavivik.remote.worker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.utils.addDays
import com.quavivik.utils.endOfDay
import com.quavivik.utils.startOfDay
import java.util.Calendar
import java.util.TimeZone

internal suspend fun CoroutineScope.downloadStations(
    worker: StationSaverWorker,
    savedStations: List<SavedStation>,
    stationSaveKey: String,
    tideDatum: String
) {
    // Holds one deferred per station in input order, and awaitAll later returns the updated copies
    // in that same order.
    val deferredResults: MutableList<Deferred<SavedStation>> = mutableListOf()
    savedStations.forEach { station ->
        val timezone = station.timezone
        // Each station gets its own calendars, so the async below can move currentCalendar without
        // touching any other station's windows.
        val currentCalendar = Calendar.getInstance()

        currentCalendar.timeZone = TimeZone.getTimeZone(timezone)
        val now = currentCalendar.timeInMillis

        val weekAgoCalendar = Calendar.getInstance()
        weekAgoCalendar.timeZone = TimeZone.getTimeZone(timezone)
        val weekAgo = weekAgoCalendar.addDays(-7)

        val weekLaterCalendar = Calendar.getInstance()
        weekLaterCalendar.timeZone = TimeZone.getTimeZone(timezone)
        val weekLater = weekLaterCalendar.addDays(+7)

        val monthAgoCalendar = Calendar.getInstance()
        monthAgoCalendar.timeZone = TimeZone.getTimeZone(timezone)
        // monthLater is actually 60 days ahead, so the tide window spans 30 days back plus 60
        // forward, 90 days in total.
        val monthAgo = monthAgoCalendar.addDays(-30)

        val monthLaterCalendar = Calendar.getInstance()
        monthLaterCalendar.timeZone = TimeZone.getTimeZone(timezone)
        val monthLater = monthLaterCalendar.addDays(+60)

        deferredResults += async {
            currentCalendar.apply {
                // Moves the calendar back one day so that endOfDay gives the end of yesterday. The
                // past weather window therefore runs from seven days ago up to just before today.
                timeInMillis = addDays(-1)
            }
            val weatherParameter = WeatherParameter(
                lat = station.latitude,
                lng = station.longitude,
                startDate = weekAgo,
                endDate = currentCalendar.endOfDay(),
                params = "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
            )
            // Restoring now must come before startOfDay. Without it, the future window would start
            // yesterday and overlap the past window's hours.
            currentCalendar.timeInMillis = now
            val futureParameter = WeatherParameter(
                lat = station.latitude,
                lng = station.longitude,
                startDate = currentCalendar.startOfDay(),
                endDate = weekLater,
                params = "airTemperature,pressure,cloudCover,currentDirection,currentSpeed,gust,humidity,iceCover,precipitation,snowDepth,seaLevel,swellDirection,swellHeight,swellPeriod,secondarySwellPeriod,secondarySwellDirection,secondarySwellHeight,waterTemperature,waveDirection,waveHeight,wavePeriod,windWaveDirection,windWaveHeight,windWavePeriod,windDirection,windSpeed"
            )
            val stationParameter = StationParameter(
                latitude = station.latitude,
                longitude = station.longitude
            )
            val tideParameter = TideParameter(
                lat = station.latitude,
                lng = station.longitude,
                startDate = monthAgo,
                endDate = monthLater,
                datum = tideDatum
            )
            // awaitAll returns the five results in argument order, and the index casts below
            // depend on it: 0 overview, 1 details, 2 daily forecast, 3 past weather, 4 future
            // weather. catch logs the error and ends the flow with no value, so firstOrNull puts
            // null in that slot.
            val generalDeferredResults = withContext(Dispatchers.IO) {
                awaitAll(
                    async { worker.topOverview(stationParameter).catch { it.printStackTrace() }.firstOrNull() },
                    async { worker.stationDetails(stationParameter).catch { it.printStackTrace() }.firstOrNull() },
                    async { worker.dailyForecast(stationParameter).catch { it.printStackTrace() }.firstOrNull() },
                    async { worker.weather(weatherParameter).catch { it.printStackTrace() }.firstOrNull() },
                    async { worker.weather(futureParameter).catch { it.printStackTrace() }.firstOrNull() }
                )
            }
            // Both tide calls fall back to an empty list, so neither slot is ever null.
            val tideDeferredResults = withContext(Dispatchers.IO) {
                awaitAll(
                    async { worker.extremePoints(tideParameter).catch { it.printStackTrace() }.firstOrNull() ?: emptyList() },
                    async { worker.astronomyPoints(tideParameter).catch { it.printStackTrace() }.firstOrNull() ?: emptyList() }
                )
            }
            val weatherResult = generalDeferredResults[0] as? WeatherResult
            val forecastResult = generalDeferredResults[1] as? ForecastResult
            val dailyResult = generalDeferredResults[2] as? ForecastDailyResult
            val weatherForecastResult = generalDeferredResults[4] as? WindWaveResult
            val waterResult = generalDeferredResults[3] as? WindWaveResult
            // The element type is erased at runtime, so this cast only checks that the value is a
            // List.
            val tidalResult = (tideDeferredResults[0] as? List<ExtremePoint>)
            val astronomicTidalResult = (tideDeferredResults[1] as? List<AstronomyPoint>)
            // These are the past window's hours, used as the prefix of the stored windWave series.
            val average = waterResult?.hours

            // copy keeps the station's own fields and replaces only details. Any fetch that failed
            // or returned another type leaves its field null.
            station.copy(
                details = SavedStation.Details(
                    weather = weatherResult,
                    forecastDaily = dailyResult,
                    forecast = forecastResult,
                    windWave = weatherForecastResult?.let {
                        // Join the first range's hours before the second range's hours
                        val value = it.data.copy(hours = (average ?: emptyList()) + it.hours)
                        // If only the past fetch failed, the series holds just future hours. If
                        // the future fetch failed, windWave is null even when past hours exist.
                        it.copy(data = value)
                    },
                    astronomyPoints = astronomicTidalResult,
                    extremePoints = tidalResult
                )
            )
        }
    }

    // Waits for every station. An exception thrown inside one station's async surfaces here,
    // before anything is saved.
    val results = deferredResults.awaitAll()
    // The full list is saved, including stations whose fetches all came back null.
    worker.clearAndSave(newItems = results, key = stationSaveKey)

    // results always has the same size as savedStations, so it is empty only for an empty input.
    // In that case an empty list has already been saved and the scope completes with failure.
    if (results.isNotEmpty()) {
        worker.scope.complete(Result.success(Unit))
    } else {
        worker.scope.complete(Result.failure(RuntimeException("Failed to save stations")))
    }
}
