/*
 * Formats and converts date and time strings and epoch values with SimpleDateFormat, choosing
 * 24-hour or 12-hour patterns through the abstract is24Hour. The TimeFormat enum holds each
 * pattern pair. convertDateFormat parses a string with one pair and prints it with another, and
 * each side can use its own optional zone. The companion DefaultFormatter is the concrete
 * instance: it answers is24Hour from PreferencesUtils.timeFormat and adds parsers to epoch
 * milliseconds plus a few fixed-pattern helpers. Every call builds a new SimpleDateFormat, so no
 * formatter instance is shared between calls.
 */
package com.quavivik.core.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

abstract class DateFormatter {

    /**
     * format12h defaults to format, so only TIME_FORMAT_HOURS_MINUTES changes under the 12-hour
     * setting; in an English locale, 14:05 becomes "02:05 PM".
     */
    enum class TimeFormat(val format: String, val format12h: String = format) {
        TIME_FORMAT_MAIN(format = "yyyy-MM-dd HH:mm:ss"),
        TIME_FORMAT_TIDE(format = "yyyy-MM-dd HH:mm"),

        TIME_FORMAT_HOURS_MINUTES(format = "HH:mm", format12h = "hh:mm a"),
        TIME_FORMAT_MONTH_DAY(format = "MMM dd"),
        TIME_FORMAT_MONTH_DAY_WIDGET(format = "dd/MM"),
        TIME_FORMAT_DAY(format = "dd"),
        TIME_FORMAT_MONTH_DAY_YEAR(format = "MMM dd, yyyy"),
        TIME_FORMAT_MONTH_DAY_TIME(format = "MMM dd, HH:mm"),
        TIME_FORMAT_WEEK_DAY_DATE("EE, dd");
    }

    abstract fun is24Hour(): Boolean

    @SuppressLint("SimpleDateFormat")
    fun formatTime(utcTimeMilli: Long): String {
        // The formatter uses the device's default zone and locale, so the UTC instant prints as
        // local wall-clock time.
        val timeFormat = if (is24Hour()) "HH:mm" else "hh:mm a"
        val dateFmt = SimpleDateFormat(timeFormat)
        return dateFmt.format(Date(utcTimeMilli))
    }

    fun convertDateFormat(
        date: String,
        fromFormat: TimeFormat,
        toFormat: TimeFormat,
        localZoneId: String?,
        targetZoneId: String?
    ): String {
        return try {
            // Both sides follow the current setting, so the input string must already be in the
            // form that setting selects.
            val from = if (is24Hour()) fromFormat.format else fromFormat.format12h
            val to = if (is24Hour()) toFormat.format else toFormat.format12h
            // Turns an ISO "T" separator into a space so TIME_FORMAT_MAIN can parse it; only a "T"
            // or "t" between digits is replaced, so month and weekday names stay intact.
            val normalizedDate = date.replace(Regex("(?<=\\d)[Tt](?=\\d)"), " ")
            val fromFmt = SimpleDateFormat(from, Locale.getDefault())
            // A null zone id keeps the device default zone. With both zones set, 12:00 read in UTC
            // prints as 13:00 in a zone one hour ahead.
            localZoneId?.let {
                fromFmt.timeZone = TimeZone.getTimeZone(it)
            }
            val toFmt = SimpleDateFormat(to, Locale.getDefault())
            targetZoneId?.let {
                toFmt.timeZone = TimeZone.getTimeZone(it)
            }
            fromFmt.parse(normalizedDate)?.let {
                toFmt.format(it)
            } ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
            ("-")
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTimeOfDay(time: String): String {
        val timeFormat = if (is24Hour()) "HH:mm" else "hh:mm a"
        // Input has no space after the comma, as in "Mar 05,14:30", with the month abbreviated in
        // the default locale.
        val dateFormat1 = SimpleDateFormat("MMM dd,HH:mm")
        val dateFormat2 = SimpleDateFormat(timeFormat)
        val date = dateFormat1.parse(time)
        // If parsing gives no date, the original string comes back unchanged.
        return date?.let {
            dateFormat2.format(date)
        } ?: time

    }

    /**
     * Concrete default implementation, so the shared methods can be called through DateFormatter's
     * companion without a subclass.
     */
    companion object DefaultFormatter : DateFormatter() {

        override fun is24Hour(): Boolean {
            return PreferencesUtils.timeFormat
        }

        @SuppressLint("SimpleDateFormat")
        fun parseToMillis(
            date: String?,
            pattern: String,
            useLocalTimeZone: Boolean
        ): Long {
            return try {
                // Null or blank input returns 0 without parsing. A parse error is caught and also
                // returns 0.
                date?.takeIf { it.isNotBlank() }?.let {
                    val dateFormat = SimpleDateFormat(pattern)
                    // Without the local zone the text is read as UTC, so a time of 00:00:00 maps
                    // to a multiple of 86,400,000 ms.
                    if (!useLocalTimeZone)
                        dateFormat.timeZone = TimeZone.getTimeZone("GMT+00:00")

                    val parseDate: Date? = dateFormat.parse(it)
                    parseDate?.time ?: it.toLong()
                } ?: 0L
            } catch (ex: Exception) {
                0L
            }
        }

        /**
         * Whole days from the given moment (milliseconds, in decimal) until now; 0 when it was
         * never recorded.
         */
        fun timeSince(sinceMillis: String): Long =
            sinceMillis.toLongOrNull()?.let { TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - it) } ?: 0L

        /**
         * Expects a literal T with no fraction or offset. The text is read as UTC, and failures
         * give 0.
         */
        fun parseIsoDateTime(date: String?): Long {
            return parseToMillis(date, "yyyy-MM-dd'T'HH:mm:ss", useLocalTimeZone = false)
        }

        @SuppressLint("SimpleDateFormat")
        fun toMonthDay(date: String): String {
            // Keeps only month and day: "Mar 05,14:30" becomes "Mar 05", in the default locale and
            // zone.
            val dateFormat1 = SimpleDateFormat("MMM dd,HH:mm")
            val dateFormat2 = SimpleDateFormat(TimeFormat.TIME_FORMAT_MONTH_DAY.format)
            val d1 = dateFormat1.parse(date)
            return d1?.let {
                dateFormat2.format(d1)
            } ?: date
        }

        @SuppressLint("SimpleDateFormat")
        fun formatEpochDate(epochSeconds: Int): String {

            // Seconds are widened to Long before the multiply by 1000, so large values do not
            // overflow Int. Zero or negative input gives an empty string.
            return if (epochSeconds > 0)
                SimpleDateFormat("MMM dd, yyyy").format(Date(epochSeconds.toLong() * 1000))
            else ""
        }
    }
}
