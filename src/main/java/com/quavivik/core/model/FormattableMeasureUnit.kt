/*
 * Wraps an ICU MeasureUnit so that subclasses can render numbers with a localized unit label. It
 * also exposes the unit's subtype as a string key.
 */
package com.quavivik.core.model

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import java.util.Locale

abstract class FormattableMeasureUnit(
    private val measureUnit: MeasureUnit
) : AbstractMeasureUnit() {

    /**
     * Builds a new short-width formatter for the current default locale on every call, so a locale
     * change takes effect on the next call.
     */
    fun format(value: Number): String {
        val measureFormat = MeasureFormat.getInstance(
            Locale.getDefault(),
            MeasureFormat.FormatWidth.SHORT
        )
        return measureFormat.format(Measure(value, measureUnit))
    }

    /**
     * The ICU subtype string is the key that the unit classes' from() lookups compare against.
     */
    fun getType(): String {
        return measureUnit.subtype
    }
}
