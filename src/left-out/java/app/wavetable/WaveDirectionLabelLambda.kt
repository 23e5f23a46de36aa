/*
 * Shows directionValue in a SettingsContent.KeyValueRow whose label text is resolved through the
 * Context read from the composer; if the gate fails, only composer.E() runs.
 */
package app.wavetable

import G.l_2
import android.content.Context
import app.ui.components.SettingsContent

internal class WaveDirectionLabelLambda(
    private val directionValue: String,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val context = composer.H(u1.i.b()) as Context
            // The first id is the same one directionIconContent passes to SettingsSection.
            SettingsContent.KeyValueRow(
                2131231264,
                0,
                composer,
                context.getString(2132017910),
                directionValue,
                null,
            )
            return
        }

        composer.E()
    }
}
