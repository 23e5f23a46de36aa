/*
 * Turns raw weather readings into display text. Wind bearings in degrees become 16-point compass
 * labels, and speed, pressure, distance and height are converted by matching a unit-name string.
 * Unit strings match exactly and case-sensitively, and a string that matches nothing falls to the
 * last arm instead of failing. Speed comes back as a Double and the other conversions as
 * DecimalFormat strings, so their separators follow the default locale.
 */
package com.quavivik.core.utils

import java.text.DecimalFormat

object WeatherUtils {

    /**
     * Arms are tried in order, so a bearing on a shared edge such as 11 or 33 takes the earlier
     * label. For example, 45 gives "45 NE ", and a value outside 0..360 matches nothing and
     * returns a single space.
     */
    fun degreeValueForWidget(degree: Int): String {
        var value = " "
        when (degree) {
            in 348..360, in 0..11 -> {
                value = "$degree N "
                return value
            }

            in 11..33 -> {
                value = "$degree NNE "
                return value
            }

            in 33..56 -> {
                value = "$degree NE "
                return value
            }

            in 56..78 -> {
                value = "$degree ENE "
                return value
            }

            in 78..101 -> {
                value = "$degree E "
                return value
            }

            in 101..123 -> {
                value = "$degree ESE "
                return value
            }

            in 123..146 -> {
                value = "$degree SE "
                return value
            }

            in 146..168 -> {
                value = "$degree SSE "
                return value
            }

            in 168..191 -> {
                value = "$degree S "
                return value
            }

            in 191..213 -> {
                value = "$degree SSW "
                return value
            }

            in 213..236 -> {
                value = "$degree SW "
                return value
            }

            in 236..258 -> {
                value = "$degree WSW "
                return value
            }

            in 258..281 -> {
                value = "$degree W "
                return value
            }

            in 281..303 -> {
                value = "$degree WNW "
                return value
            }

            in 303..326 -> {
                value = "$degree NW "
                return value
            }

            in 326..348 -> {
                value = "$degree NNW "
                return value
            }
        }
        return value
    }

    /**
     * Input is in metres per second, and the result is rounded to two decimals and parsed back.
     * For example, 10 with "mph" becomes 22.3694, is formatted as "22.37" and is returned as
     * 22.37.
     */
    fun speedValue(speed: String, value: Double): Double {
        return when (speed) {
            "mph" -> {
                val df = DecimalFormat(".##")
                df.format(value * 2.23694).replace(',', '.').toDouble()
            }

            "kph" -> {
                val df = DecimalFormat(".##")
                df.format(value * 3.6).replace(',', '.').toDouble()
            }

            "m/s" -> value

            else -> {
                // Any other unit string, unknown ones included, takes this 1.94384 factor.
                val df = DecimalFormat(".##")
                df.format(value * 1.94384).replace(',', '.').toDouble()
            }
        }
    }

    /**
     * "hPA" returns the reading as Float text, so 1013 gives "1013.0". Other units round to one
     * decimal, so 1013 gives "29.9" for "inHg" and "759.8" for anything else.
     */
    fun pressureValue(pressure: String, value: Int): String {
        val pressureNum = value.toFloat()
        when (pressure) {
            "hPA" -> return pressureNum.toString()
            "inHg" -> return DecimalFormat(".#").format(pressureNum.times(0.0295299830714))

            else -> return DecimalFormat(".#").format(pressureNum.times(0.750061561303))
        }
    }

    // The value is given in meters
    fun distanceValue(distance: String, value: Int): String {
        // "Kilometers" uses integer division and truncates, so 1500 m gives "1 km". Miles and the
        // fallback scale to kilometres and round to a whole number, so 10000 m gives "6 mi" or "5
        // nmi".
        when (distance) {
            "Kilometers" -> return "${value.div(1000)} km"
            "Miles" -> return "${DecimalFormat("0").format(value.div(1000.0).times(0.621371))} mi"

            else -> return "${DecimalFormat("0").format(value.div(1000.0).times(0.539957))} nmi"
        }
    }

    fun heightValue(height: String, value: Double): String {
        // "Meters" keeps the raw Double text, so 2.0 gives "2.0 meters". Any other string converts
        // to feet at two decimals, with 2.0 giving "6.56 ft".
        return if (height == "Meters") "$value meters"
        else "${DecimalFormat(".##").format(value.times(3.281))} ft"
    }

    /**
     * Returns a unit suffix with a leading space for a measurement key, and any key not listed
     * gets " s".
     */
    fun measureValue(measure: String): String {
        when (measure) {
            "precipitation" -> {
                return " kg/m\u00b2"
            }

            "cloudCover" -> {
                return " %"
            }

            "seaLevel" -> {
                return " MSL"
            }

            "humidity" -> {
                return " %"
            }
        }
        return " s"
    }

    /**
     * Uses the same bearing-to-compass mapping as degreeValueForWidget but without the number, and
     * returns an empty string when no range matches, such as for negative input.
     */
    fun degreeValue(degree: Int): String {
        var value = ""
        when (degree) {
            in 348..360, in 0..11 -> {
                value = "N "
                return value
            }

            in 11..33 -> {
                value = "NNE "
                return value
            }

            in 33..56 -> {
                value = "NE "
                return value
            }

            in 56..78 -> {
                value = "ENE "
                return value
            }

            in 78..101 -> {
                value = "E "
                return value
            }

            in 101..123 -> {
                value = "ESE "
                return value
            }

            in 123..146 -> {
                value = "SE "
                return value
            }

            in 146..168 -> {
                value = "SSE "
                return value
            }

            in 168..191 -> {
                value = "S "
                return value
            }

            in 191..213 -> {
                value = "SSW "
                return value
            }

            in 213..236 -> {
                value = "SW "
                return value
            }

            in 236..258 -> {
                value = "WSW "
                return value
            }

            in 258..281 -> {
                value = "W "
                return value
            }

            in 281..303 -> {
                value = "WNW "
                return value
            }

            in 303..326 -> {
                value = "NW "
                return value
            }

            in 326..348 -> {
                value = "NNW "
                return value
            }
        }
        return value
    }
}
