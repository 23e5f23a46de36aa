/*
 * Draws two image-and-text entries at opposite ends of a row, the first fed from sunsetValues and
 * the second from moonsetValues.
 */
package app.forecast

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import app.ui.components.DetailRows
import com.quavivik.solromex.R

internal class SunsetMoonsetText(
    private val sunsetValues: List<String>,
    private val moonsetValues: List<String>
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Each call reads index 0 and index 1 of its list as the two texts and uses an empty
        // string for any index the list lacks, so short or empty lists never throw.
        DetailRows.showImageDateRow(
            drawableRes = R.drawable.ic_moonrise,
            deviceType = 0,
            composer = composer,
            sun = if (sunsetValues.isNotEmpty()) sunsetValues[0] else "",
            sunriseText = if (sunsetValues.size > 1) sunsetValues[1] else "",
            modifier = null
        )
        Spacer(with(rowScope) { GlanceModifier.defaultWeight() }, composer, 0)
        DetailRows.showImageDateRow(
            drawableRes = R.drawable.ic_moonset,
            deviceType = 0,
            composer = composer,
            sun = if (moonsetValues.isNotEmpty()) moonsetValues[0] else "",
            sunriseText = if (moonsetValues.size > 1) moonsetValues[1] else "",
            modifier = null
        )
    }
}
