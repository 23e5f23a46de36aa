/*
 * Keeps the hours that fall within today's bounds in the default time zone and publishes them to
 * waveHours. It publishes hour items built from every hour to hourItems.
 */
package app.viewmodel

import app.util.CalendarUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import java.util.Calendar
import java.util.TimeZone

internal class FutureHourUpdater(
    private val viewModel: WindWaveViewModel,
    private val hours: List<Hour>
) {
    fun update() {
        // keeps only the hours that fall within the current day
        val futureHours = hours.filter { hour ->
            val startOfToday = CalendarUtils.startOfDay(Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            })
            val endOfToday = CalendarUtils.endOfDay(Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            })
            // LongRange includes both ends, so an hour stamped exactly at endOfToday is kept; the
            // bounds are recomputed for each hour.
            val dateRange = LongRange(startOfToday, endOfToday)
            dateRange.contains(hour.date)
        }
        viewModel.waveHours.value = futureHours
        // This uses the unfiltered list, so hourItems can hold hours outside today.
        viewModel.hourItems.value = viewModel.toHourItems(hours)
    }
}
