/*
 * Offers knots, kilometers per hour, meters per second and miles per hour as singleton speed
 * units, each formatted through FormattedUnit.
 */
package app.model

import android.icu.util.MeasureUnit

sealed class SpeedUnit(unit: MeasureUnit) : FormattedUnit(unit) {
    object Knot : SpeedUnit(MeasureUnit.KNOT)
    object KilometerPerHour : SpeedUnit(MeasureUnit.KILOMETER_PER_HOUR)
    object MeterPerSecond : SpeedUnit(MeasureUnit.METER_PER_SECOND)
    object MilePerHour : SpeedUnit(MeasureUnit.MILE_PER_HOUR)

    companion object {

    }
}
