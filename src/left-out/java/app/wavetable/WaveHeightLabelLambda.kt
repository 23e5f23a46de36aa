/*
 * Shows heightValue as one KeyValueRow with a label from a string resource, drawn only when the
 * changed bits or composer.j() let it through.
 */
package app.wavetable

import G.l_2
import android.content.Context
import app.ui.components.SettingsContent

internal class WaveHeightLabelLambda(
    private val heightValue: String,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val context = composer.H(u1.i.b()) as Context
            // This first id is shared with WaveSwellLabelLambda and swellIconContent, so the
            // height and swell rows pass the same value here.
            SettingsContent.KeyValueRow(
                2131231292,
                0,
                composer,
                context.getString(2132017430),
                heightValue,
                null,
            )
            return
        }

        composer.E()
    }
}
