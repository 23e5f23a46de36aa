/*
 * Offers three distance units as singletons, each formatted through FormattedUnit with its ICU
 * measure unit.
 */
package app.model

import android.icu.util.MeasureUnit

sealed class DistanceUnit(unit: MeasureUnit) : FormattedUnit(unit) {

    object Kilometer : DistanceUnit(MeasureUnit.KILOMETER)
    object Mile: DistanceUnit(MeasureUnit.MILE)
    object NauticalMile: DistanceUnit(MeasureUnit.NAUTICAL_MILE)

    companion object {

    }
}
