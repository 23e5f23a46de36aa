/*
 * Formats and parses dates and times with SimpleDateFormat, converting between epoch milliseconds
 * or seconds, numeric timestamp strings and formatted text. TimeUtils is abstract only over
 * is24HourFormat, which the clock-time methods and formatStringDate consult to choose a 24-hour or
 * 12-hour pattern. Its companion object supplies that choice, so callers use the methods on
 * TimeUtils itself. Unless a zone is passed or set, formatting uses the device's default zone and
 * locale. Several methods catch failures and return a fallback ("", "-", 0 or the exception text),
 * while convertToHour and convertToMonth let a ParseException reach the caller.
 */
package com.quavivik.core.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

abstract class TimeUtils {

    /**
     * Each constant holds a 24-hour pattern and a 12-hour one; format12h defaults to format, so
     * only TIME_FORMAT_HOURS_MINUTES changes with the clock setting.
     */
    enum class TimeFormat(val format: String, val format12h: String = format) {
        TIME_FORMAT_MAIN("yyyy-MM-dd HH:mm:ss"),
        TIME_FORMAT_TIDE("yyyy-MM-dd HH:mm"),
        TIME_FORMAT_HOURS_MINUTES("HH:mm", "hh:mm a"),
        TIME_FORMAT_MONTH_DAY("MMM dd"),
        TIME_FORMAT_MONTH_DAY_WIDGET("dd/MM"),
        TIME_FORMAT_DAY("dd"),
        TIME_FORMAT_MONTH_DAY_YEAR("MMM dd, yyyy"),
        TIME_FORMAT_MONTH_DAY_TIME("MMM dd, HH:mm"),
        TIME_FORMAT_WEEK_DAY_DATE("EE, dd");
    }

    abstract fun is24HourFormat(): Boolean

    fun getTimeFromLongToString(time: Long): String {
        return (if (is24HourFormat()) "HH:mm" else "hh:mm a").let { timeFormat ->
            SimpleDateFormat(timeFormat).format(Date(time))
        }
    }

    fun getTimeToString(time: Int): String {
        // time is in epoch seconds and is multiplied by 1000 for Date; zero or negative input
        // gives an empty string.
        return if (time > 0) java.text.SimpleDateFormat("MMM dd, yyyy").format(Date(1000L * time)) else ""
    }

    fun getFormattedDay(time: Long): String = SimpleDateFormat("MMM dd").format(Date(time))

    fun getWeekNameDate(time: Long, timeZone: TimeZone = TimeZone.getDefault()): String =
        SimpleDateFormat("EEE, dd MMM").apply { this.timeZone = timeZone }.format(Date(time))

    fun convertStringToLong(
        time: String?,
        pattern: String = "yyyy-MM-dd'T'HH:mm:ss",
        ignoreTimeZone: Boolean = false
    ): Long {
        // Stays 0 for null or blank input and for any parse failure, since the catch below
        // swallows every exception.
        var result = 0L
        try {
            if (!time.isNullOrBlank()) {
                val simpleDateFormat = SimpleDateFormat(pattern)
                // By default the text is read as UTC; with ignoreTimeZone the device's default
                // zone is used instead.
                if (!ignoreTimeZone) {
                    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")
                }
                val date = simpleDateFormat.parse(time)
                result = if (date != null) {
                    date.time
                } else {
                    time.toLong()
                }
            }
        } catch (e: Exception) {
        }
        return result
    }

    fun convertToHour(date: String): String {
        return (if (is24HourFormat()) "HH:mm" else "hh:mm a").let { timeFormat ->
            val sdf1 = SimpleDateFormat("MMM dd,HH:mm")
            val sdf2 = SimpleDateFormat(timeFormat)
            val d = sdf1.parse(date)
            if (d != null) sdf2.format(d) else date
        }
    }

    @Throws(ParseException::class)
    fun convertToMonth(date: String): String {
        val sdf1 = SimpleDateFormat("MMM dd,HH:mm")
        val sdf2 = SimpleDateFormat("MMM dd")
        val d = sdf1.parse(date)
        return if (d != null) sdf2.format(d) else date
    }

    fun formatStringDate(
        date: String,
        fromFormat: TimeFormat,
        toFormat: TimeFormat,
        fromTimezoneId: String? = null,
        toTimezoneId: String? = null
    ): String {
        try {
            // The same clock setting selects the pattern for both parsing and output, so with a
            // 12-hour clock TIME_FORMAT_HOURS_MINUTES input must carry an AM/PM marker.
            val fromFormatString = if (is24HourFormat()) {
                fromFormat.format
            } else {
                fromFormat.format12h
            }
            val toFormatString = if (is24HourFormat()) {
                toFormat.format
            } else {
                toFormat.format12h
            }

            // The date/time delimiter "T" or "t" between digits is treated as a plain space, so
            // month and weekday names stay intact
            val out = date.replace(Regex("(?<=\\d)[Tt](?=\\d)"), " ")
            var sdi = SimpleDateFormat(fromFormatString, Locale.getDefault())
            // Each zone is applied only when its id is given, otherwise that side uses the default
            // zone; passing just one id therefore shifts the time between that zone and the
            // device's.
            fromTimezoneId?.let {
                sdi.timeZone = TimeZone.getTimeZone(it)
            }
            var sdo = SimpleDateFormat(toFormatString, Locale.getDefault())
            toTimezoneId?.let {
                sdo.timeZone = TimeZone.getTimeZone(it)
            }

            val formatted = sdi.parse(out)?.let { d ->
                sdo.format(d)
            }

            return formatted ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure gives "-", distinct from the empty string returned when parsing
            // yields no date.
            return "-"
        }
    }

    fun getInitialTimestamp(): String {
        return System.currentTimeMillis().toString()
    }

    fun convertTimestampToDate(timestamp: String): String {
        return try {
            // timestamp is read as epoch seconds; a non-numeric string returns the exception's
            // text instead of a date.
            val format = SimpleDateFormat(TimeFormat.TIME_FORMAT_MAIN.format)
            format.format(Date(timestamp.toLong() * 1000))
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun getTimestampsDifference(firstTime: String, secondTime: String): Long {
        val firstRequestTime = firstTime.toLong()
        val secondRequestTime = secondTime.toLong()
        // The order of the arguments doesn't matter; non-numeric input throws
        // NumberFormatException to the caller.
        return abs(firstRequestTime - secondRequestTime)
    }

    fun localizedPeriod(duration: Long): String {
        // Each figure is the whole duration in that unit, not a remainder: 90000 ms reads Days: 0,
        // Hours: 0, Minutes: 1, Seconds: 90.
        return "Days: ${TimeUnit.MILLISECONDS.toDays(duration)}, " +
                "Hours: ${TimeUnit.MILLISECONDS.toHours(duration)}, " +
                "Minutes: ${TimeUnit.MILLISECONDS.toMinutes(duration)}, " +
                "Seconds: ${TimeUnit.MILLISECONDS.toSeconds(duration)}"
    }

    companion object : TimeUtils() {
        /**
         * Queried each time is24HourFormat runs, so the formatting methods follow the current
         * value of this setting.
         */
        override fun is24HourFormat(): Boolean = PreferencesUtils.timeFormat
    }
}
