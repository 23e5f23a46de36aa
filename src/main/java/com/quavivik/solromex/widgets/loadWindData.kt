/*
 * Publishes today's wind-wave hours for the stored wind station. An up-to-date station is read
 * locally; otherwise fresh data is requested for the stored coordinates, and results and errors go
 * to the two handlers.
 */
package com.quavivik.solromex.widgets

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.util.dayEndMillis
import com.quavivik.domain.util.midnightMillis
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun loadWindData() {
    val saved: SavedStation? = with(PreferencesUtils) {
        val id = windId.orEmpty()
        WidgetDataReceiver.getSavedStationUseCase(id).firstOrNull()
    }

    // A null station, such as none found for the id, also takes the request path.
    if (saved != null && saved.isUpToDate()) {
        val timezone = saved.timezone

        // The day bounds come from this calendar, so they follow the station's zone, not the
        // device's.
        val cal = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(timezone)
        }

        // Keep only the hours of the current day in the station's time zone
        saved.details.windWave
            ?.hours
            ?.filter { it.date in cal.midnightMillis()..cal.dayEndMillis() }
            ?.let {
                // Published with the station's zone id; with no wind-wave hours nothing is set.
                WidgetDataReceiver._windData.value = runCatching {
                    it to timezone
                }
            }
    } else {
        WidgetDataReceiver.requestWindWaveData(
            latitude = PreferencesUtils.windLatitude.toDouble(),
            longitude = PreferencesUtils.windLongitude.toDouble(),
            onError = ::handleWindDataError,
            onCollect = ::handleWindData,
        )
    }
}
