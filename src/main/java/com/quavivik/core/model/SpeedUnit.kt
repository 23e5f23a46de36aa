/*
 * Provides four formattable speed units, a lookup from a type string and an ordered list of
 * choices.
 */
package com.quavivik.core.model

import android.icu.util.MeasureUnit

sealed class SpeedUnit(measureUnit: MeasureUnit) : FormattableMeasureUnit(measureUnit) {

    object MeterPerSec : SpeedUnit(MeasureUnit.METER_PER_SECOND)
    object MilePerHour : SpeedUnit(MeasureUnit.MILE_PER_HOUR)
    object KilometerPerHour : SpeedUnit(MeasureUnit.KILOMETER_PER_HOUR)
    object Knot : SpeedUnit(MeasureUnit.KNOT)

    companion object {
        /**
         * Compares the input with each object's ICU subtype. For example, Knot.getType() returns
         * Knot, and an unrecognised string falls back to MeterPerSec.
         */
        fun from(type: String): SpeedUnit = when (type) {
            MeterPerSec.getType() -> MeterPerSec
            MilePerHour.getType() -> MilePerHour
            KilometerPerHour.getType() -> KilometerPerHour
            Knot.getType() -> Knot
            else -> MeterPerSec
        }

        /**
         * This is a getter, so each access builds a new list. Its order matches declaration order.
         */
        val values: List<SpeedUnit> get() = listOf(
            MeterPerSec,
            MilePerHour,
            KilometerPerHour,
            Knot
        )
    }
}
