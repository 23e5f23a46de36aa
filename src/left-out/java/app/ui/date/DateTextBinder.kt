/*
 * Fills TextViews with date text and sets a time label's visibility. setDayText swaps a month-day
 * string for the localized today string when its day and month match the current date in
 * DefaultTimeZoneHolder's zone. setTodayText puts that string before a time converted from UTC to
 * the same zone. setVisibilityForTime shows the view for midnight times or for the start of the
 * next hour. Blank input gives empty text.
 */
package app.ui.date

import android.view.View
import android.widget.TextView
import app.common.normalizeSpaces
import com.quavivik.core.utils.DateFormatter
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/*
 * Helpers for binding and formatting date text for display in a [TextView].
 *
 * These functions handle common date/time formatting tasks,
 * particularly to display "Today" or time of day where applicable.
 */

fun setDayText(
    textView: TextView,
    date: String
) {
    // A blank date skips parsing and clears the text.
    val day =
        if (date.isBlank()) {
            ""
        } else {
            val monthDay = DateFormatter.toMonthDay(date)
            // Keeps only the digits, so a month-day text such as 'Mar 05' gives day 5.
            val parsedDay =
                monthDay
                    .filter { it.isDigit() }
                    .toString()
                    .toInt()
            val calendar =
                Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
                }
            // Both the day of month and the month name must match today's in the holder's zone.
            val todayMonth =
                SimpleDateFormat("MMM", Locale.getDefault())
                    .apply { timeZone = calendar.timeZone }
                    .format(calendar.time)
            if (parsedDay == calendar.get(Calendar.DAY_OF_MONTH) && monthDay.startsWith(todayMonth)) {
                textView.context.getString(R.string.today)
            } else {
                DateFormatter.toMonthDay(date)
            }
        }
    textView.text = day.normalizeSpaces()
}

fun setTodayText(textView: TextView, pressureDate: String?) {
    textView.text = if (!pressureDate.isNullOrBlank()) {
        // Parses the timestamp as UTC and shows its hours and minutes in the holder's zone.
        val date = DateFormatter.convertDateFormat(
            pressureDate,
            DateFormatter.TimeFormat.TIME_FORMAT_MAIN,
            DateFormatter.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
            "Etc/UTC",
            DefaultTimeZoneHolder.getZoneId()
        )
        textView.context.getString(R.string.today) + ", " + date
    } else {
        ""
    }
}

fun setVisibilityForTime(
    view: TextView,
    date: String
) {
    // Start of the next hour in the default zone, so at 14:25 this gives 15:00.
    val calendar =
        Calendar.getInstance().apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.MINUTE, 0)
        }
    val oneAM = calendar.timeInMillis
    calendar.timeInMillis = System.currentTimeMillis()
    // The date must match this pattern exactly, with no space after the comma.
    val firstDay = SimpleDateFormat("MMM dd,HH:mm", Locale.getDefault())
    // When hidden, INVISIBLE keeps the view's space in the layout.
    view.visibility =
        if (DateFormatter.formatTimeOfDay(date) == "00:00" ||
            date == firstDay.format(oneAM)
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
}
