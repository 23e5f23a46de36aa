/*
 * Publishes today's tide extremes and the first astronomy point from a saved, up-to-date station
 * into WidgetDataReceiver's state, each paired with the station's time zone; a missing or stale
 * station triggers a tide data request for the given coordinates instead.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.util.dayEndMillis
import com.quavivik.domain.util.midnightMillis
import kotlinx.coroutines.flow.firstOrNull
import java.util.Calendar
import java.util.TimeZone

internal suspend fun loadTideData(id: String, latitude: Double, longitude: Double) {
    val savedStation = WidgetDataReceiver.getSavedStationUseCase(id).firstOrNull()
    if (savedStation?.isUpToDate() == true) {
        val timeZone = savedStation.timezone
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone))

        val extremePoints = savedStation.details.extremePoints
            ?.filter {
                // Both bounds come from the calendar set to the station's zone.
                it.date in calendar.midnightMillis()..calendar.dayEndMillis()
            }

        val astronomyPoints = savedStation.details.astronomyPoints
            ?.filter {
                it.date in calendar.midnightMillis()..calendar.dayEndMillis()
            }

        // If either filtered list is null, neither state is updated.
        if (extremePoints != null && astronomyPoints != null) {
            WidgetDataReceiver._extremePoints.value = Result.success(
                extremePoints to timeZone
            )

            // An empty astronomy list still publishes a success, holding null.
            WidgetDataReceiver._astronomicalData.value = Result.success(
                astronomyPoints.firstOrNull()?.let { it to timeZone }
            )
        }
    } else {
        WidgetDataReceiver.requestTideData(latitude, longitude)
    }
}
