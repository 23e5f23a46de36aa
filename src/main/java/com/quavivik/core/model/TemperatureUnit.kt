/*
 * Provides Celsius, Fahrenheit and Kelvin as formattable temperature units, with a lookup from a
 * type string and a list of choices.
 */
package com.quavivik.core.model

import android.icu.util.MeasureUnit

sealed class TemperatureUnit(
    measureUnit: MeasureUnit
) : FormattableMeasureUnit(measureUnit) {

    object Celsius : TemperatureUnit(MeasureUnit.CELSIUS)
    object Fahrenheit : TemperatureUnit(MeasureUnit.FAHRENHEIT)
    object Kelvin : TemperatureUnit(MeasureUnit.KELVIN)

    companion object {
        /**
         * Fahrenheit is checked first, but the three ICU subtypes are distinct, so the order does
         * not change the result. Unmatched strings yield Celsius.
         */
        fun from(type: String): TemperatureUnit = when (type) {
            Fahrenheit.getType() -> Fahrenheit
            Celsius.getType() -> Celsius
            Kelvin.getType() -> Kelvin
            else -> Celsius
        }

        /**
         * This is a getter, so each access builds a new list. Celsius comes first here even though
         * from() tests Fahrenheit first.
         */
        val values: List<TemperatureUnit> get() = listOf(
            Celsius,
            Fahrenheit,
            Kelvin
        )
    }
}
