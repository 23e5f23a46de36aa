/*
 * Shows periodValue in a KeyValueRow whose label comes from context.getString; the usual
 * changed-bit gate falls back to composer.E().
 */
package app.wavetable

import G.l_2
import android.content.Context
import app.ui.components.SettingsContent

internal class WavePeriodLabelLambda(
    private val periodValue: String,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            // The cast throws ClassCastException if composer.H returns a value that is not a
            // Context.
            val context = composer.H(u1.i.b()) as Context
            SettingsContent.KeyValueRow(
                2131231263,
                0,
                composer,
                context.getString(2132017909),
                periodValue,
                null,
            )
            return
        }

        composer.E()
    }
}
