/*
 * Wraps the widget body in a WidgetSurface that carries a click action. The action names
 * WidgetClickActionCallback by class and carries a single parameter entry that maps
 * GlanceWidgetBase's details-tab key to the WAVE tab tag. widget, waveState and source are only
 * forwarded to WaveWidgetBodyLambda, so the surface reaches them through that lambda and not
 * directly.
 */
package app.wavetable

import Aa.j_2
import G.l0_2
import G.l_2
import androidx.glance.appwidget.action.g_2
import app.ui.components.WidgetSurface
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DetailsTab
import com.quavivik.solromex.widgets.glance.GlanceWidgetBase
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import app.model.UnitSettings
import u1.q_2

internal class WaveWidgetClickLambda(
    private val widget: WaveTableWidget,
    private val waveState: l0_2<Result<Pair<List<Hour>, *>>>,
    private val source: UnitSettings,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val modifier = D1.C_2.a(q_2.a_6)
            // Tapping the widget opens the details screen on the wave tab
            val openAction = j_2.a(
                modifier,
                g_2(
                    WidgetClickActionCallback::class.java,
                    v1.d_2.a(
                        v1.c_2.b_2(
                            GlanceWidgetBase.getDetailsTabKey(),
                            DetailsTab.WAVE.getTag(),
                        ),
                    ),
                ),
            )
            val shape = D1.a_2.b()
            WidgetSurface(
                shape,
                openAction,
                O.b_2.b(composer, -133330629, WaveWidgetBodyLambda(widget, waveState, source)),
                composer,
                0x180,
            )
            return
        }

        composer.E()
    }
}
