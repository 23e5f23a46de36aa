/*
 * Lays out one row with a sunset entry and a moonset entry that share the row's width equally,
 * with a fixed 4 dp gap between them.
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

internal class SunsetMoonsetRow(
    private val sunsetValues: List<String>,
    private val moonsetValues: List<String>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // sun takes index 0 and sunTime takes index 1 of each list, and each falls back to an
        // empty string when absent. For example, ["19:40", "tomorrow"] fills both, while ["19:40"]
        // leaves sunTime empty.
        DetailRows.showDateNoteRow(
            drawableRes = R.drawable.ic_sunset,
            sun = if (sunsetValues.isNotEmpty()) sunsetValues[0] else "",
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            sunriseText = "Sunset",
            sunTime = if (sunsetValues.size > 1) sunsetValues[1] else "",
            composer = composer, changed = 3072, 0
        )
        // The gap keeps a constant width, while the two weighted entries absorb the rest of the
        // row.
        Spacer(GlanceModifier.width(4.dp), composer, 0)
        DetailRows.showDateNoteRow(
            drawableRes = R.drawable.ic_moonset,
            sun = if (moonsetValues.isNotEmpty()) moonsetValues[0] else "",
            modifier = with(rowScope) { GlanceModifier.defaultWeight() },
            sunriseText = "Moonset",
            sunTime = if (moonsetValues.size > 1) moonsetValues[1] else "",
            composer = composer, changed = 3072, 0
        )
    }
}
