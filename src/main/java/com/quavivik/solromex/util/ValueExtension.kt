/*
 * Extension helpers for rounding and formatting numbers, capitalizing and highlighting text,
 * Calendar arithmetic, retrying flows while offline, re-emitting a StateFlow value, returning to
 * the navigation start and printing coordinates as degrees, minutes and seconds. The Calendar
 * helpers that compute from the receiver's time reset it to the current time before returning, so
 * a shared instance must not be relied on to keep an earlier value.
 */
package com.quavivik.solromex.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.navigation.NavController
import com.quavivik.domain.util.dayEndMillis as domainDayEndMillis
import com.quavivik.domain.util.midnightMillis as domainMidnightMillis
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.domain.util.weekDayMillisByGap as domainWeekDayMillisByGap
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.retryWhen

fun Double.format(digits: Int) = "%.${digits}f".format(this)

fun Double.roundToPoints(decimalPoints: Int): Double {
    // Going through the decimal string rounds the printed value, so 2.675 to two places gives 2.68
    // rather than rounding the slightly smaller binary value.
    return BigDecimal(toString())
        .setScale(decimalPoints, RoundingMode.HALF_UP)
        .toDouble()
}

fun Float.roundToPoints(decimalPoints: Int): Float {
    return toDouble().roundToPoints(decimalPoints).toFloat()
}

/**
 * A null receiver gives an empty string, and splitting on single spaces keeps runs of spaces,
 * because each extra space becomes an empty word.
 */
fun String?.capitalizeWords(): String =
    this?.split(" ")?.joinToString(" ") { str ->
        str.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
    } ?: ""

fun String.highlightSubstring(subString: String, color: Int): SpannableString {
    val string = SpannableString(this)
    // Only the first occurrence is colored; exclusive flags keep text inserted at either edge
    // uncolored.
    if (contains(subString)) {
        val startSpan = indexOf(subString)
        val endSpan = startSpan + subString.length
        string.setSpan(
            ForegroundColorSpan(color),
            startSpan,
            endSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return string
}

fun Calendar.midnightMillis() = domainMidnightMillis()

fun Calendar.dayEndMillis() = domainDayEndMillis()

fun Calendar.previousSameWeekdayMillis(): Long {
    return domainWeekDayMillisByGap(-7)
}

fun Calendar.nextSameWeekdayMillis() = domainWeekDayMillisByGap(+7)

fun Calendar.weekDayMillisByGap(gap: Int): Long {
    return domainWeekDayMillisByGap(gap)
}

/**
 * Moves by gap hours, then truncates to the start of that hour, so 14:37 with gap 1 gives 15:00.
 */
fun Calendar.hourMillisByGap(gap: Int): Long {
    add(Calendar.HOUR_OF_DAY, gap)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    set(Calendar.MINUTE, 0)
    val result = timeInMillis
    timeInMillis = System.currentTimeMillis()
    return result
}

/**
 * Sets the day of year, keeping the time of day; a day more than half a year from the receiver's
 * lies in the year before or after, so a strip around the new year gets its own year.
 */
fun Calendar.setNearestDayOfYear(dayOfYear: Int) {
    val today = get(Calendar.DAY_OF_YEAR)
    // With today at day 5, a dayOfYear of 360 differs by 355, so it is taken from the previous
    // year.
    if (dayOfYear - today > 180) {
        add(Calendar.YEAR, -1)
    } else if (today - dayOfYear > 180) {
        add(Calendar.YEAR, 1)
    }
    set(Calendar.DAY_OF_YEAR, dayOfYear)
}

fun Calendar.getDaysInRange(startDateMillis: Long, endDateMillis: Long): List<Long> {
    timeInMillis = startDateMillis
    val days = mutableListOf<Long>()
    // The end is included when reached exactly; the first entry keeps the start's exact time,
    // while later ones are truncated to the hour.
    while (timeInMillis <= endDateMillis) {
        days += timeInMillis
        add(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        set(Calendar.MINUTE, 0)
    }
    timeInMillis = System.currentTimeMillis()
    return days
}

fun <T> Flow<T>.retryWhenNotConnected(
    connectionDetector: ConnectionDetector,
    delay: Long = 3000,
    retries: Long = 0L,
) = retryWhen { _, attempt ->
    if (connectionDetector.isConnectionFine().not()) {
        while (connectionDetector.isConnectionFine().not()) delay(delay)
        true
    } else if (attempt > retries) {
        false
    } else {
        delay(delay)
        true
    }
}

/**
 * StateFlow skips a value equal to the current one, so passing through null produces two changes
 * instead of none.
 */
fun <T> MutableStateFlow<T?>.reload() {
    val lastValue = value
    value = null
    value = lastValue
}

fun NavController.popupToRoot() {
    // A null current destination counts as not being at the start, so the stack is still popped,
    // keeping the start destination itself.
    val isOnStartDestination = currentDestination?.let {
        graph.startDestinationId == it.id
    } ?: false
    if (!isOnStartDestination) popBackStack(graph.startDestinationId, false)
}

fun coordinateToDMS(latitude: Double, longitude: Double): String {

    val latDegrees = abs(latitude.toInt())
    // Minutes and seconds come from the fractional degrees: 12.5 gives 45000 % 3600 = 1800
    // seconds, which is 30 minutes and 0 seconds. The sign is dropped here and shown as N/S or E/W
    // instead.
    val latMinutes = abs(((latitude * 3600) % 3600 / 60).toInt())
    val latSeconds = abs((latitude * 3600) % 3600 % 60)

    val lonDegrees = abs(longitude.toInt())
    val lonMinutes = abs(((longitude * 3600) % 3600 / 60).toInt())
    val lonSeconds = abs((longitude * 3600) % 3600 % 60)

    val northOrSouth = if (latitude >= 0) "N" else "S"
    val eastOrWest = if (longitude >= 0) "E" else "W"

    // String.format uses the default locale, so the seconds may print with a comma as the decimal
    // separator.
    val latitudeDMS = String.format("%d° %d' %.4f\" %s", latDegrees, latMinutes, latSeconds, northOrSouth)
    val longitudeDMS = String.format("%d° %d' %.4f\" %s", lonDegrees, lonMinutes, lonSeconds, eastOrWest)

    return "$latitudeDMS $longitudeDMS"
}
