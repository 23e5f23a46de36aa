/*
 * Converts raw weather readings into display strings. Temperatures come from Kelvin or Celsius,
 * speeds from m/s, pressures from hPa, and distances and heights from meters, and each goes into
 * the unit the caller picks. Wind directions become compass labels. Each conversion does its
 * arithmetic first and rounds or trims the number to fixed decimals. It then passes the Double to
 * the unit enum's format and patches commas in the text. Every call reuses the formatters and the
 * compass label table held once on the singleton.
 */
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

object WeatherConverter {
    /**
     * Allows at most one fractional digit and uses US symbols, so the output has a dot: 29.913
     * becomes "29.9".
     */
    private val decimalFormat1Point = DecimalFormat(".#", DecimalFormatSymbols(Locale.US))
    private val decimalFormat2Points = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
    /**
     * Pattern "0" rounds to a whole number and is used for miles and nautical miles.
     */
    private val distanceFormat: DecimalFormat = DecimalFormat("0", DecimalFormatSymbols(Locale.US))
    /**
     * Holds sixteen compass points, clockwise from north and 22.5 degrees apart. The index math in
     * degreeValue and degreeValueWithNumber relies on this order and size.
     */
    private val degreeNames = intArrayOf(
        R.string.label_n, R.string.label_nne, R.string.label_ne,
        R.string.label_ene, R.string.label_e, R.string.label_ese, R.string.label_se, R.string.label_sse,
        R.string.label_s, R.string.label_ssw, R.string.label_sw, R.string.label_wsw, R.string.label_w,
        R.string.label_wnw, R.string.label_nw, R.string.label_nnw
    )

    /**
     * Input is in Kelvin, and the result is rounded to one decimal before format: 293.15 K in
     * Fahrenheit gives 68.0.
     */
    fun tempValueByKelvin(temperature: TemperatureUnit, kelvinTemp: Double): String {
        var temp = kelvinTemp
        when (temperature) {
            TemperatureUnit.Kelvin -> {}
            TemperatureUnit.Fahrenheit -> {
                temp -= 273.15
                temp *= 1.8
                temp += 32
            }
            TemperatureUnit.Celsius -> temp -= 273.15
        }
        return temperature.format((temp * 10).roundToInt() / 10.0)
    }

    /**
     * Does the same as tempValueByKelvin but starts from Celsius: 20.0 in Fahrenheit gives 68.0.
     */
    fun tempValueByCelsius(temperature: TemperatureUnit, celsiusTemp: Double): String {
        var temp = celsiusTemp
        when (temperature) {
            TemperatureUnit.Kelvin -> temp += 273.15
            TemperatureUnit.Fahrenheit -> {
                temp *= 1.8
                temp += 32
            }
            TemperatureUnit.Celsius -> {}
        }
        return temperature.format((temp * 10).roundToInt() / 10.0)
    }

    fun degreeValue(context: Context, value: Int?): String {
        // Null, or any value outside 0..360, falls back to 0, which shows as north.
        val value = if ((value ?: 0) in 0..360) value ?: 0 else 0
        // Adding .5 before truncating picks the nearest sector. 100 gives 4.94, so index 4 (east).
        // 360 gives 16, which the modulo wraps to 0.
        val index = ((value / 22.5) + .5).toInt()
        return context.getString(degreeNames[index % degreeNames.size])
    }

    fun degreeValueWithNumber(context: Context, value: Int?): String {
        val degree = if ((value ?: 0) in 0..360) value ?: 0 else 0
        val index = ((degree / 22.5) + .5).toInt()
        // The label and the printed number both use the clamped degree: null prints "0 N", 400
        // prints "0 N".
        return "$degree ${context.getString(degreeNames[index % degreeNames.size])}"
    }

    fun speedValue(speed: SpeedUnit, value: Double): String {
        // Rounds the converted speed to at most two decimals before format: 5 m/s in knots is
        // 9.7192, which is passed on as 9.72.
        return speed.format(decimalFormat2Points.format(speedRawValue(speed, value)).replace(',', '.').toDouble()).replace(",", ".")
    }

    /**
     * Converts from meters per second by fixed factors: 10 m/s is 36 km/h.
     */
    fun speedRawValue(speed: SpeedUnit, value: Double): Double {
        var result = value
        when (speed) {
            SpeedUnit.MeterPerSec -> {}
            SpeedUnit.KilometerPerHour -> result = result * 3.6
            SpeedUnit.Knot -> result = result * 1.94384
            SpeedUnit.MilePerHour -> result = result * 2.23694
        }
        return result
    }

    /**
     * The value is in hPa. HPA passes through unrounded, and the other units keep one decimal:
     * 1013 becomes 29.9 inHg or 759.8 mmHg.
     */
    fun pressureValue(pressure: PressureUnit, value: Int): String {
        val pressureVal = when (pressure) {
            PressureUnit.HPA -> value.toDouble()
            PressureUnit.INHG -> decimalFormat1Point.format(value * 0.0295299830714).replace(",", ".").toDouble()
            PressureUnit.MMHG -> decimalFormat1Point.format(value * 0.750061561303).replace(",", ".").toDouble()
        }
        // After format, commas are removed for HPA and turned into dots for the other units.
        return pressure.format(pressureVal).replace(",", if (pressure == PressureUnit.HPA) "" else ".")
    }

    /**
     * The value is in meters.
     */
    fun distanceValue(distance: DistanceUnit, value: Int): String {
        val distanceVal = when (distance) {
            // Integer division truncates to whole kilometers before the conversion to Double, so
            // 1999 m shows as 1.
            DistanceUnit.Kilometer -> (value / 1000).toDouble()
            // Miles and nautical miles are rounded to a whole number: 5000 m is 3.107 miles, shown
            // as 3.
            DistanceUnit.Mile -> distanceFormat.format(value / 1000.0 * 0.621371).replace(",", ".").toDouble()
            DistanceUnit.NauticalMile -> distanceFormat.format(value / 1000.0 * 0.539957).replace(",", ".").toDouble()
        }
        return distance.format(distanceVal).replace(",", ".")
    }

    /**
     * Keeps at most two decimals: 10 m in feet is 32.81.
     */
    fun heightValue(height: HeightUnit, value: Double): String {
        return height.format(decimalFormat2Points.format(heightRawValue(height, value)).replace(",", ".").toDouble()).replace(",", ".")
    }

    fun heightRawValue(height: HeightUnit, value: Double): Double {
        return when (height) {
            HeightUnit.Meter -> value
            HeightUnit.Foot -> value * 3.281
        }
    }

    /**
     * Chooses the suffix by unit. measureUnit defaults to Second, so callers passing only the
     * number get a narrow ICU duration in the default locale.
     */
    fun formatMeasureValue(
        context: Context,
        measureUnit: MeasureUnit = MeasureUnit.Second,
        measure: Number
    ): String {
        return when (measureUnit) {
            // The measure prints through its own toString, so 50.0 shows as "50.0 %".
            MeasureUnit.Percentage -> "$measure %"
            // toInt truncates, so 90.7 becomes 90 before the compass lookup.
            MeasureUnit.Direction -> degreeValueWithNumber(context, measure.toInt())
            MeasureUnit.Precipitation -> "$measure ${context.getString(R.string.kg_m2)}"
            MeasureUnit.SeaLevel -> "$measure ${context.getString(R.string.msl)}"
            MeasureUnit.Second -> {
                return MeasureFormat
                    .getInstance(
                        Locale.getDefault(),
                        MeasureFormat.FormatWidth.NARROW
                    ).format(Measure(measure, android.icu.util.MeasureUnit.SECOND))
            }
        }
    }
}
