package com.quavivik.core.utils

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import com.quavivik.core.R
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.model.MeasureUnit
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

const val DEFAULT_VALUE = 0
private val oneDecimalFormat = DecimalFormat( ".#",DecimalFormatSymbols(Locale.US))
private val twoDecimalFormat = DecimalFormat( ".##",DecimalFormatSymbols(Locale.US))
private val wholeNumberFormat = DecimalFormat( "0",DecimalFormatSymbols(Locale.US))

/**
 * Order matters: index i stands for i times 22.5 degrees clockwise from north.
 */
private val windDirectionNames = intArrayOf(
    R.string.text_direction_n,
    R.string.text_direction_nne,
    R.string.text_direction_ne,
    R.string.text_direction_ene,
    R.string.text_direction_e,
    R.string.text_direction_ese,
    R.string.text_direction_se,
    R.string.text_direction_sse,
    R.string.text_direction_s,
    R.string.text_direction_ssw,
    R.string.text_direction_sw,
    R.string.text_direction_wsw,
    R.string.text_direction_w,
    R.string.text_direction_wnw,
    R.string.text_direction_nw,
    R.string.text_direction_nnw
)

// Degrees are mapped to one of 16 compass points, 22.5 degrees each.
fun getWindDirectionName(context: Context, value: Int?): String {
    // Null or out-of-range values use DEFAULT_VALUE. Adding 0.5 rounds to the nearest point, and
    // the modulo folds 360 back to north: 350 gives 16.06, so index 0; 12 gives 1.03, so index 1.
    return context.getString(windDirectionNames[((if (value in 0..360) value!! else DEFAULT_VALUE) / 22.5 + 0.5).toInt() % windDirectionNames.size])
}

fun formatWindDirection(context: Context, value: Int?): String {
    // The number printed is the argument as passed, even when the name fell back to DEFAULT_VALUE.
    return "$value ${(context.getString(windDirectionNames[((if (value in 0..360) value!! else DEFAULT_VALUE) / 22.5 + 0.5).toInt() % windDirectionNames.size]))}"
}

fun formatDistance(distance: DistanceUnit, meters: Int): String {
    return distance.format(
        when (distance) {
            // Integer division truncates, so 1999 m shows as 1 km.
            DistanceUnit.Kilometer -> (meters / 1000).toDouble()
            // Miles and nautical miles are rounded to whole numbers first; 1609 m is 0.9998 mi and
            // prints as 1.
            DistanceUnit.Mile -> wholeNumberFormat.format(meters / 1000.0 * 0.621371).replace(",",".").toDouble()
            DistanceUnit.NauticalMile -> wholeNumberFormat.format(meters / 1000.0 * 0.539957).replace(",",".").toDouble()
        }
    ).replace(",",".")
}

fun formatUnit(context: Context, measureUnit: MeasureUnit, value: Double?): String {
    return when (measureUnit) {
        MeasureUnit.Percentage -> "$value %"
        MeasureUnit.Precipitation ->
            "$value ${context.getString(R.string.text_meter_per_second_unit)}"
        MeasureUnit.SeaLevel ->
            "$value ${context.getString(R.string.text_meter_metric_unit)}"
        // ICU narrow width in the default locale, so the unit text is localized.
        MeasureUnit.Second ->
            MeasureFormat.getInstance(
                Locale.getDefault(),
                MeasureFormat.FormatWidth.NARROW
            ).format(Measure(value, android.icu.util.MeasureUnit.SECOND))
        // Requires a non-null value. The degrees are truncated to Int before naming.
        MeasureUnit.Direction -> formatWindDirection(context, value!!.toInt())
    }
}

fun getConvertedHeight(height: HeightUnit, value: Double): Double {
    return when (height) {
        HeightUnit.Meter -> value
        // Feet use 3.281 per meter, so 2.0 m becomes 6.562 ft.
        HeightUnit.Foot -> value * 3.281
    }
}

fun formatHeight(height: HeightUnit, value: Double): String {
    // Rounded to at most two decimals before the unit formats it: 6.562 becomes 6.56.
    return height.format(twoDecimalFormat.format(getConvertedHeight(height, value)).replace(",",".").toDouble()).replace(",",".")
}

fun formatPressure(pressure: PressureUnit, value: Int): String {
    val ret = when (pressure) {
        PressureUnit.HPA -> value.toDouble()
        // Input is hectopascals: 1013 gives 29.9 inHg here and 759.8 mmHg below, each to one
        // decimal.
        PressureUnit.INHG -> oneDecimalFormat.format(value * 0.0295299830714).replace(",",".").toDouble()
        PressureUnit.MMHG -> oneDecimalFormat.format(value * 0.750061561303).replace(",",".").toDouble()
    }
    // For hPa, any comma in the unit's output is removed rather than turned into a point.
    return pressure.format(ret).replace(",", if (pressure == PressureUnit.HPA) "" else ".")
}

/**
 * Input is meters per second: 10 m/s gives 36 km/h, or about 19.44 knots.
 */
fun convertSpeed(speed: SpeedUnit, value: Double): Double = when (speed) {
    SpeedUnit.MeterPerSec -> value
    SpeedUnit.KilometerPerHour -> value * 3.6
    SpeedUnit.MilePerHour -> value * 2.23694
    SpeedUnit.Knot -> value * 1.94384
}

fun formatSpeed(speed: SpeedUnit, value: Double): String {
    return speed.format(twoDecimalFormat.format(convertSpeed(speed, value)).replace(',', '.').toDouble()).replace(",",".")
}

/**
 * Takes Celsius, unlike formatTemperature, and rounds to one decimal: 21.37 gives 21.4, and 20 C
 * gives 68.0 F.
 */
fun convertTemperature(temperature: TemperatureUnit, value: Double): String {
    return temperature.format(((when (temperature) {
        TemperatureUnit.Celsius -> value
        TemperatureUnit.Fahrenheit -> value * 1.8 + 32
        TemperatureUnit.Kelvin -> value + 273.15
    } * 10).roundToInt()) / 10.0)
}

fun formatTemperature(temperature: TemperatureUnit, value: Double): String {
    // Takes Kelvin: 293.15 K gives 20.0 C or 68.0 F after one-decimal rounding.
    val num = when (temperature) {
        TemperatureUnit.Celsius -> value - 273.15
        TemperatureUnit.Fahrenheit -> 1.8 * (value - 273.15) + 32
        TemperatureUnit.Kelvin -> value
    }
    return temperature.format(((num * 10).roundToInt()) / 10.0)
}
