/*
 * Offers Meter and Foot as formattable height units, with a list of choices and a lookup from a
 * type string.
 */
package com.quavivik.core.model

import android.icu.util.MeasureUnit

sealed class HeightUnit(
    measureUnit: MeasureUnit
) : FormattableMeasureUnit(measureUnit) {

    object Meter : HeightUnit(MeasureUnit.METER)
    object Foot : HeightUnit(MeasureUnit.FOOT)

    companion object {
        /**
         * This is a getter, so each access builds a new list.
         */
        val values: List<HeightUnit> get() = listOf(Meter, Foot)
        /**
         * Matches the ICU subtype strings. Any unmatched string, such as a misspelled type, yields
         * Meter.
         */
        fun from(type: String): HeightUnit = when (type) {
            Meter.getType() -> Meter
            Foot.getType() -> Foot
            else -> Meter
        }
    }
}
