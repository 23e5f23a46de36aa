/*
 * Draws a sunrise entry at the start of a row and a second entry, fed from moonriseValues, at its
 * end, each with an icon and two text values.
 */
package app.forecast

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import app.ui.components.DetailRows
import com.quavivik.solromex.R

internal class SunriseMoonriseText(
    private val sunriseValues: List<String>,
    private val moonriseValues: List<String>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Index 0 and index 1 become the two texts, and any index the list lacks gives an empty
        // string instead of throwing.
        DetailRows.showImageDateRow(
            drawableRes = R.drawable.ic_sunrise,
            deviceType = 0,
            composer = composer,
            sun = if (sunriseValues.isNotEmpty()) sunriseValues[0] else "",
            sunriseText = if (sunriseValues.size > 1) sunriseValues[1] else "",
            modifier = null
        )
        // A weighted spacer takes all the free width, pushing the two entries to opposite ends of
        // the row.
        Spacer(with(rowScope) { GlanceModifier.defaultWeight() }, composer, 0)
        DetailRows.showImageDateRow(
            drawableRes = R.drawable.ic_sunset,
            deviceType = 0,
            composer = composer,
            sun = if (moonriseValues.isNotEmpty()) moonriseValues[0] else "",
            sunriseText = if (moonriseValues.size > 1) moonriseValues[1] else "",
            modifier = null
        )
    }
}
