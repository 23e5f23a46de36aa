/*
 * Forwards the widget and six captured strings by name to WaveTableWidget.renderDetailsDefault and
 * adds no logic of its own beyond the changed-bit gate.
 */
package app.wavetable

import G.l_2

internal class WaveWidgetLayoutLambda(
    private val widget: WaveTableWidget,
    private val title: String,
    private val subtitle: String,
    private val periodUnit: String,
    private val directionUnit: String,
    private val weatherUnit: String,
    private val weatherIcon: String,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        // Render unless nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.j()) {
            // The test parses as (changed and 3) != 2: changed 6 gives 2 and defers to
            // composer.j(), while changed 4 gives 0 and renders at once.
            WaveTableWidget.renderDetailsDefault(
                widget = widget,
                title = title,
                subtitle = subtitle,
                periodUnit = periodUnit,
                directionUnit = directionUnit,
                weatherUnit = weatherUnit,
                weatherIcon = weatherIcon,
                composer = composer,
            )
            return
        }

        composer.E()
    }
}
