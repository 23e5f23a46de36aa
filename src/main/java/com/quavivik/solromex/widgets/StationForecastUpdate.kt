/*
 * Publishes a saved, up-to-date station's daily forecast into WidgetDataReceiver's forecast state,
 * trimmed to entries from today's midnight in the station's time zone onward; otherwise it
 * requests weather data for the coordinates.
 */
package com.quavivik.solromex.widgets

import com.quavivik.domain.util.midnightMillis
import kotlinx.coroutines.flow.firstOrNull
import java.util.Calendar
import java.util.TimeZone

internal suspend fun loadStationForecast(id: String, latitude: Double, longitude: Double) {
    val savedStation = WidgetDataReceiver.getSavedStationUseCase(id).firstOrNull()
    if (savedStation?.isUpToDate() == true) {
        // A null daily forecast leaves the state unchanged.
        savedStation.details.forecastDaily?.let { forecastDaily ->
            val timeZone = savedStation.timezone
            val calendar = Calendar.getInstance().apply { this.timeZone = TimeZone.getTimeZone(timeZone) }
            val today = calendar.midnightMillis()
            val filtered = forecastDaily.list.filter {
                // dt is scaled by 1000 before comparing with midnight millis, so 86400 becomes
                // 86,400,000.
                val millis = (it.dt.toLong() * 1000L)
                millis >= today
            }
            val updated = forecastDaily.copy(list = filtered)
            WidgetDataReceiver._forecastDaily.value = Result.success(updated to timeZone)
        }
    } else {
        WidgetDataReceiver.requestWeatherData(latitude, longitude)
    }
}
