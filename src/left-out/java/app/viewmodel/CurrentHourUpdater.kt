/*
 * Picks the first hour whose parsed time is later than now and publishes it, together with the
 * full hour list, to the wind-wave view model's state.
 */
package app.viewmodel

import com.quavivik.core.utils.DateFormatter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import java.util.Calendar
import java.util.TimeZone

internal class CurrentHourUpdater(
    private val viewModel: WindWaveViewModel,
    private val hours: List<Hour>
) {
    fun update() {
        // Hours are scanned in list order, so this finds the next upcoming hour only if the list
        // is time-sorted; an empty list or no future hour sets null.
        viewModel.currentHour.value = hours.firstOrNull { hour ->
            val parsedTime = DateFormatter.parseIsoDateTime(hour.time)
            val now = Calendar.getInstance()
            now.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            parsedTime > now.timeInMillis
        }
        viewModel.windHours.value = hours
    }
}
