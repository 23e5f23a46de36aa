/*
 * Offers foot and meter as singleton length units formatted through FormattedUnit.
 */
package app.model

import android.icu.util.MeasureUnit

sealed class LengthUnit(unit: MeasureUnit) : FormattedUnit(unit) {
    object Foot : LengthUnit(MeasureUnit.FOOT)
    object Meter : LengthUnit(MeasureUnit.METER)
    
    companion object {
        
    }
}
