/*
 * Offers hectopascal, inches of mercury and millimeters of mercury as singleton pressure units
 * formatted through FormattedUnit.
 */
package app.model

import android.icu.util.MeasureUnit

sealed class PressureUnit(unit: MeasureUnit) : FormattedUnit(unit) {
    object Hectopascal : PressureUnit(MeasureUnit.HECTOPASCAL)
    object InchHg : PressureUnit(MeasureUnit.INCH_HG)
    object MillimeterOfMercury : PressureUnit(MeasureUnit.MILLIMETER_OF_MERCURY)

    companion object {

    }
}
