/*
 * Shows swellValue as a KeyValueRow, with the label text resolved from a string resource through
 * the composer-provided Context; when gated off it only calls composer.E().
 */
package app.wavetable

import G.l_2
import android.content.Context
import app.ui.components.SettingsContent

internal class WaveSwellLabelLambda(
    private val swellValue: String,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            val context = composer.H(u1.i.b()) as Context
            // Shares its first id with WaveHeightLabelLambda.
            SettingsContent.KeyValueRow(
                2131231292,
                0,
                composer,
                context.getString(2132017394),
                swellValue,
                null,
            )
            return
        }

        composer.E()
    }
}
