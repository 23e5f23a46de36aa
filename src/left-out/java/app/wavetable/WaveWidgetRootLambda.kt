/*
 * Starts the lambda chain by turning WidgetData.waveStateFlow into waveState through d1_2.b. It
 * takes the color providers from ThemeColors.switchColors and hands them to u1.t_2.a with
 * WaveWidgetClickLambda as content. The state object travels unchanged through the click and body
 * lambdas, and only WaveHourContentLambda reads its value.
 */
package app.wavetable

import G.d1_2
import G.l0_2
import G.l_2
import app.ui.components.ThemeColors
import app.widget.WidgetData
import com.quavivik.domain.model.results.wind.Hour
import app.model.UnitSettings

internal class WaveWidgetRootLambda(
    private val widget: WaveTableWidget,
    private val source: UnitSettings,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val waveState: l0_2<Result<Pair<List<Hour>, *>>> = d1_2.b(WidgetData.waveStateFlow, composer)
            val colorProviders = ThemeColors.switchColors(composer)
            u1.t_2.a(
                colorProviders,
                O.b_2.b(composer, -666321980, WaveWidgetClickLambda(widget, waveState, source)),
                composer,
                0x30,
            )
            return
        }

        composer.E()
    }
}
