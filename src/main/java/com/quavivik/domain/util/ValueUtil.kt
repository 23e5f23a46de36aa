/*
 * Formats wind and wave values by unit type, maps moon phases to drawable resources, checks email
 * strings, and computes day-start, day-end and same-weekday timestamps from a Calendar. The
 * Calendar helpers move the receiver's time to let Calendar normalize the fields. They then put
 * the saved time back before returning, so the caller's Calendar looks unchanged afterwards.
 * Results follow that Calendar's own time zone.
 */
package com.quavivik.domain.util

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.quavivik.core.model.AbstractMeasureUnit
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.FormattableMeasureUnit
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.model.MeasureUnit
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.R
import com.quavivik.domain.model.results.astronomy.MoonPhaseType
import com.quavivik.domain.model.results.wind.WindWaveData
import java.util.Calendar

fun WindWaveData?.formattedValue(
    context: Context,
    weatherSource: WeatherSource,
    measureUnit: AbstractMeasureUnit,
): String {
    // A null receiver, or no value for the requested source, gives an empty string instead of an
    // error.
    if (this == null) return ""
    val valueBySource: Pair<WeatherSource, Double> =
        getValueBySource(weatherSource) ?: return ""

    val value = valueBySource.second

    // MeasureUnit is matched before FormattableMeasureUnit, and any other unit type yields an
    // empty string. Pressure and distance are cut to Int first, so 1013.7 is formatted as 1013.
    return when (measureUnit) {
        is MeasureUnit -> WeatherConverter.formatMeasureValue(
            context,
            measureUnit,
            value,
        )

        is FormattableMeasureUnit -> when (measureUnit) {
            is SpeedUnit -> WeatherConverter.speedValue(measureUnit, value)
            is TemperatureUnit -> WeatherConverter.tempValueByCelsius(measureUnit, value)
            is PressureUnit -> WeatherConverter.pressureValue(measureUnit, value.toInt())
            is DistanceUnit -> WeatherConverter.distanceValue(measureUnit, value.toInt())
            is HeightUnit -> WeatherConverter.heightValue(measureUnit, value)
            else -> {
                ""
            }
        }

        else -> ""
    }
}

/**
 * The when has no else branch, so a new MoonPhaseType constant will not compile until it gets an
 * icon here.
 */
val MoonPhaseType.moonPhaseIconId: Int
    get() = when (this) {
        MoonPhaseType.NEW_MOON -> R.drawable.ic_moon_phase_new_moon
        MoonPhaseType.WAXING_CRESCENT -> R.drawable.ic_moon_phase_waxing_crescent
        MoonPhaseType.QUARTER_CRESCENT -> R.drawable.ic_moon_phase_quarter_crescent
        MoonPhaseType.WAXING_GIBBOUS -> R.drawable.ic_moon_phase_waxing_gibbous
        MoonPhaseType.FULL_MOON -> R.drawable.ic_moon_phase_full_moon
        MoonPhaseType.WANING_GIBBOUS -> R.drawable.ic_moon_phase_waning_gibbous
        MoonPhaseType.LAST_QUARTER -> R.drawable.ic_moon_phase_last_quarter
        MoonPhaseType.WANING_CRESCENT -> R.drawable.ic_moon_phase_waning_crescent
    }

/**
 * For example, a Wednesday at 15:30 gives the previous Wednesday at 00:00.
 */
fun Calendar.previousSameWeekdayMillis(): Long =
    weekDayMillisByGap(gap = -7)

fun Calendar.nextSameWeekdayMillis(): Long =
    weekDayMillisByGap(gap = 7)

fun Calendar.midnightMillis(): Long =
    roundToDayStart(millis = timeInMillis)

fun Calendar.dayEndMillis(): Long =
    roundMillisToDayEnd(millis = timeInMillis)

/**
 * An empty string returns false before the pattern is tried.
 */
fun String.isValidEmail(): Boolean =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this)
        .matches()

/**
 * Adding gap days to DAY_OF_MONTH rolls over month and year ends. Zeroing the time fields then
 * gives the start of that day.
 */
fun Calendar.weekDayMillisByGap(gap: Int): Long {
    val saveTime = timeInMillis
    add(Calendar.DAY_OF_MONTH, gap)

    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)

    // also hands back the computed millis before the saved time is restored.
    return timeInMillis.also { timeInMillis = saveTime }
}

private fun Calendar.roundToDayStart(
    millis: Long,
): Long {
    val saveTime = timeInMillis
    timeInMillis = millis

    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)

    return timeInMillis.also { timeInMillis = saveTime }
}

private fun Calendar.roundMillisToDayEnd(
    millis: Long,
): Long {
    val saveTime = timeInMillis
    // End of day is 23:59:59.999, one millisecond before the next midnight.
    timeInMillis = millis

    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)

    return timeInMillis.also { timeInMillis = saveTime }
}
