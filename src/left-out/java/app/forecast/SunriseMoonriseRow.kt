/*
 * Lays out one row with a sunrise entry and a moonrise entry, each taking an equal weight of the
 * row, with a fixed 4 dp gap between them.
 */
package app.forecast

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import app.ui.components.DetailRows
import com.quavivik.solromex.R

internal class SunriseMoonriseRow(
    private val sunriseValues: List<String>,
    private val moonriseValues: List<String>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Index 0 of each list feeds sun and index 1 feeds sunTime, and a missing entry becomes an
        // empty string. So a list of just ["06:12"] gives sun "06:12" and an empty sunTime, and an
        // empty list gives two empty strings.
        DetailRows.showDateNoteRow(
            drawableRes = R.drawable.ic_sunrise,
            sun = if (sunriseValues.isNotEmpty()) sunriseValues[0] else "",
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            sunriseText = "Sunrise",
            sunTime = if (sunriseValues.size > 1) sunriseValues[1] else "",
            composer = composer, changed = 3072, 0
        )
        Spacer(GlanceModifier.width(4.dp), composer, 0)
        DetailRows.showDateNoteRow(
            drawableRes = R.drawable.ic_moonrise,
            sun = if (moonriseValues.isNotEmpty()) moonriseValues[0] else "",
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            sunriseText = "Moonrise",
            sunTime = if (moonriseValues.size > 1) moonriseValues[1] else "",
            composer = composer, changed = 3072, 0
        )
    }
}
