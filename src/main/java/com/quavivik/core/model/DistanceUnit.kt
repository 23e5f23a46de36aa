/*
 * Closed set of three distance units, each wrapping an ICU MeasureUnit; from maps a type string
 * back to its unit.
 */
package com.quavivik.core.model

import android.icu.util.MeasureUnit

sealed class DistanceUnit(
    measureUnit: MeasureUnit
) : FormattableMeasureUnit(measureUnit) {

    object Kilometer : DistanceUnit(MeasureUnit.KILOMETER)
    object Mile : DistanceUnit(MeasureUnit.MILE)
    object NauticalMile : DistanceUnit(MeasureUnit.NAUTICAL_MILE)

    companion object {
        val values: List<DistanceUnit> get() = listOf(Kilometer, Mile, NauticalMile)
        /**
         * Compares against each unit's getType(); any unmatched string gives Kilometer.
         */
        fun from(type: String): DistanceUnit = when (type) {
            Kilometer.getType() -> Kilometer
            Mile.getType() -> Mile
            NauticalMile.getType() -> NauticalMile
            else -> Kilometer
        }
    }
}
