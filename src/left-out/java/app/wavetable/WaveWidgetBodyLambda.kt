/*
 * Builds a modifier from q_2.a_6 and the a() value of the C1.a_2 that composer.H returns, then
 * places WaveHourContentLambda inside it, forwarding widget, waveState and source untouched as the
 * middle step between WaveWidgetClickLambda and the hour content.
 */
package app.wavetable

import G.l0_2
import G.l_2
import com.quavivik.domain.model.results.wind.Hour
import app.model.UnitSettings
import u1.q_2

internal class WaveWidgetBodyLambda(
    private val widget: WaveTableWidget,
    private val waveState: l0_2<Result<Pair<List<Hour>, *>>>,
    private val source: UnitSettings,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val modifier = u1.c_2.a(
                q_2.a_6,
                (composer.H(u1.i.a()) as C1.a_2).a(),
            )
            D1.b_2.a(
                modifier,
                null,
                O.b_2.b(composer, -2075609191, WaveHourContentLambda(widget, waveState, source)),
                composer,
                0x180,
                2,
            )
            return
        }

        composer.E()
    }
}
