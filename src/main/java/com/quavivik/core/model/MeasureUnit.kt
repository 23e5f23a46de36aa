/*
 * Plain unit markers without ICU formatting. The class shares its name with
 * android.icu.util.MeasureUnit, so sibling files import that one explicitly.
 */
package com.quavivik.core.model

sealed class MeasureUnit : AbstractMeasureUnit() {
    object Direction : MeasureUnit()
    object Second : MeasureUnit()
    object Percentage : MeasureUnit()
    object Precipitation : MeasureUnit()
    object SeaLevel : MeasureUnit()
}
