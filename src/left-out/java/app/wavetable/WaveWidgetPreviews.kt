/*
 * Provides two O.a_2 blocks whose bodies match modelStatusContent, each passing
 * ThemeColors.switchColors(composer).c() to w1.B_2.a and differing only in its numeric key,
 * created once as object properties and shared.
 */
package app.wavetable

import G.l_2
import app.ui.components.ThemeColors

object WaveWidgetPreviews {

    val previewContent: O.a_2 = O.a_2(918910159, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            w1.B_2.a(
                null,
                ThemeColors.switchColors(composer).c(),
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    val previewAltContent: O.a_2 = O.a_2(-999716789, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            w1.B_2.a(
                null,
                ThemeColors.switchColors(composer).c(),
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }
}
