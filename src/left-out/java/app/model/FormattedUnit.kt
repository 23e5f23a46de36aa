/*
 * Wraps an ICU MeasureUnit so subclasses can render numbers with a short, locale-aware unit label
 * and expose the unit's subtype.
 */
package app.model

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.util.Locale

abstract class FormattedUnit(private val measureUnit: MeasureUnit) : WaveUnits() {
    fun format(number: Number): String {
        // The formatter is built on each call, so a change to the default locale applies to the
        // next format.
        val measureFormatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
        return measureFormatter.format(Measure(number, measureUnit))
    }

    fun getSubtype(): String {
        return measureUnit.subtype
    }

}
