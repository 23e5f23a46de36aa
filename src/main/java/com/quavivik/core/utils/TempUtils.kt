/*
 * Formats a temperature into display text in the unit read from PreferencesUtils.tempType, putting
 * "+" before strictly positive values and a unit symbol after. checkTemp expects Kelvin input and
 * changeCelsius expects Celsius input.
 */
package com.quavivik.core.utils

import android.content.SharedPreferences

import com.quavivik.core.model.TemperatureUnit

import java.math.RoundingMode
import java.text.DecimalFormat

object TempUtils {

    // Converts a temperature given in Kelvin to the unit selected in preferences
    fun checkTemp(sharedPreferences: SharedPreferences, temp: Double): String {
        val df = DecimalFormat("#")
        // Rounds to a whole number with halves going away from zero, so 300 K becomes 26.85 and
        // prints as "+27℃".
        df.roundingMode = RoundingMode.HALF_UP
        return when (PreferencesUtils.tempType) {
            TemperatureUnit.Celsius -> {
                val newTemp = temp - 273.15
                val symbol = if (newTemp > 0) "+" else ""
                symbol + df.format(newTemp) + "℃"
            }

            TemperatureUnit.Fahrenheit -> {
                val newTemp = temp.times(9).div(5) - 459.67
                val symbol = if (newTemp > 0) "+" else ""
                symbol + df.format(newTemp) + "℉"
            }

            else -> {
                val symbol = if (temp > 0) "+" else ""
                symbol + df.format(temp) + "K"
            }
        }
    }

    // Converts a temperature given in Celsius to the unit selected in preferences
    fun changeCelsius(sharedPreferences: SharedPreferences, temp: Double): String {
        // Keeps at most one decimal, drops a trailing zero and uses the default half-even
        // rounding, so 25 in Fahrenheit gives 77.0, shown as "+77℉".
        val df = DecimalFormat(".#")
        when (PreferencesUtils.tempType) {
            TemperatureUnit.Kelvin -> {
                val newTemp = temp + 273.15
                val symbol = if (newTemp > 0) "+" else ""
                return symbol + df.format(newTemp) + "K"
            }

            TemperatureUnit.Fahrenheit -> {
                val newTemp = temp.times(9).div(5) + 32
                val symbol = if (newTemp > 0) "+" else ""
                return symbol + df.format(newTemp) + "℉"
            }

            else -> {
                val symbol = if (temp > 0) "+" else ""
                return symbol + df.format(temp) + '℃'
            }
        }
    }
}
