/*
 * Defines HPA, MMHG and INHG as formattable pressure units, with a choice list and a lookup from a
 * type string.
 */
package com.quavivik.core.model

import android.icu.util.MeasureUnit

sealed class PressureUnit(
    measureUnit: MeasureUnit
) : FormattableMeasureUnit(measureUnit) {

    object HPA : PressureUnit(MeasureUnit.HECTOPASCAL)
    object MMHG : PressureUnit(MeasureUnit.MILLIMETER_OF_MERCURY)
    object INHG : PressureUnit(MeasureUnit.INCH_HG)

    companion object {
        /**
         * The list order HPA, INHG, MMHG differs from declaration order, so any UI built from this
         * list follows this order.
         */
        val values: List<PressureUnit> get() = listOf(HPA, INHG, MMHG)
        /**
         * Compares against each unit's ICU subtype. Any other string yields HPA.
         */
        fun from(type: String): PressureUnit = when(type) {
            HPA.getType() -> HPA
            INHG.getType() -> INHG
            MMHG.getType() -> MMHG
            else -> HPA
        }
    }
}
