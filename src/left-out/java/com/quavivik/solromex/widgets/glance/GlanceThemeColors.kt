/*
 * Supplies the widget colors through composable getters, so each one must be read from composable
 * code and builds a new value on every read. A light and a dark Material palette are combined into
 * one ColorProviders set, and Glance picks between them by the system theme. Separate day and
 * night providers give a background tint plus secondary text and icon colors.
 */
package com.quavivik.solromex.widgets.glance

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.color.ColorProviders
import androidx.glance.material.ColorProviders
import androidx.glance.unit.ColorProvider

object GlanceThemeColors {

    /**
     * Both palettes set the same primary and differ only in background, surface and the on-colors
     * drawn over them; all other Material slots keep the library defaults.
     */
    private val dark: Colors
        @Composable
        get() = darkColors(
            primary = Color(0xFF5C7FFF),
            background = Color(0xFF19172C),
            surface = Color(0xFF19172C),
            onBackground = Color.White,
            onSurface = Color.White,
        )

    private val light: Colors
        @Composable
        get() = lightColors(
            primary = Color(0xFF5C7FFF),
            background = Color(0xFFF1F0F5),
            surface = Color(0xFFF1F0F5),
            onBackground = Color.Black,
            onSurface = Color.Black,
        )

    /**
     * Glance resolves light or dark from this set at render time; PremiumOnlyBox reads its overlay
     * background from here.
     */
    val colors: ColorProviders
        @Composable
        get() = ColorProviders(light = light, dark = dark)

    /**
     * Day and night take the same value, so this color does not follow the system theme.
     */
    val transparentBackground: ColorProvider
        @Composable
        get() =
            ColorProvider(
                day = Color(0x1F767680),
                night = Color(0x1F767680),
            )

                val secondaryText: ColorProvider
                @Composable
                get() =
                    ColorProvider(
                        day = Color(0xFF465066),
                        night = Color(0xFFC7C7CC),
                    )

        /**
         * This uses the same day and night pair as secondaryText, so text and icons only stay
         * matched while both are edited together.
         */
        val secondaryIcon: ColorProvider
        @Composable
        get() =
            ColorProvider(
                day = Color(0xFF465066),
                night = Color(0xFFC7C7CC),
            )

}
