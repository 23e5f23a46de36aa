/*
 * Holds reusable content blocks as O.a_2 values, each built from a numeric key, false and a lambda
 * that draws only when the changed bits are not 2 or composer.j() returns false, and otherwise
 * calls composer.E(). As properties of a Kotlin object, they are created once, on first access to
 * WaveWidgetComposables, and the same instances serve every caller. The title block reads the wave
 * name from PreferencesUtils, the six icon blocks differ only in the id they give
 * SettingsContent.SettingsSection, and modelStatusContent passes the c() value of
 * ThemeColors.switchColors to w1.B_2.a.
 */
package app.wavetable

import G.l_2
import app.ui.components.SettingsContent
import app.ui.components.ThemeColors
import app.ui.components.WeatherSection
import com.quavivik.core.utils.PreferencesUtils

object WaveWidgetComposables {

    /**
     * A null wave name becomes an empty string, so WeatherSection always gets non-null text.
     */
    val titleContent: O.a_2 = O.a_2(-2074545543, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            val previewTextKey = PreferencesUtils.getWaveName()
            WeatherSection(previewTextKey ?: "", composer, 0)
        } else {
            composer.E()
        }
    }

    val headerIconContent: O.a_2 = O.a_2(1313107754, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231280,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    /**
     * 2131231148 is also WaveWindLabelLambda's first id; the next three blocks likewise reuse the
     * ids of the tide, swell and height, and period label rows.
     */
    val windIconContent: O.a_2 = O.a_2(-624886751, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231148,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    val waveIconContent: O.a_2 = O.a_2(1322843682, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231142,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    val swellIconContent: O.a_2 = O.a_2(-1024393181, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231292,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    val periodIconContent: O.a_2 = O.a_2(923337252, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231263,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    /**
     * Same id as the row in WaveDirectionLabelLambda.
     */
    val directionIconContent: O.a_2 = O.a_2(-1423899611, false) { composer: l_2, changed: Int ->
        if (changed and 3 != 2 || !composer.j()) {
            SettingsContent.SettingsSection(
                null,
                2131231264,
                composer,
                0,
            )
        } else {
            composer.E()
        }
    }

    val modelStatusContent: O.a_2 = O.a_2(437030796, false) { composer: l_2, changed: Int ->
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
