/*
 * Defines the widget color palette as composable getters: a light and a dark Material palette are
 * merged into one Glance ColorProviders through colors, and the other providers each pair a day
 * color with a night color. Every getter is @Composable, so each read builds a new palette or
 * provider and must happen inside a Glance composition.
 */
package com.quavivik.solromex.widgets.glance.components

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
    // 디자인 팔레트 (Hex Code 직접 기입)
    private val light: Colors
        /**
         * Only five slots are set here; every other slot keeps the default from lightColors. This
         * palette is read only through colors.
         */
        @Composable get() = lightColors(
            primary = Color(0xFF5C7FFF),
            background = Color(0xFFF1F0F5),
            surface = Color(0xFFF1F0F5),
            onBackground = Color.Black,
            onSurface = Color.Black
        )

    private val dark: Colors
        /**
         * Uses the same primary as the light palette, so only the background, surface and their
         * text colors change between day and night.
         */
        @Composable get() = darkColors(
            primary = Color(0xFF5C7FFF),
            background = Color(0xFF19172C),
            surface = Color(0xFF19172C),
            onBackground = Color.White,
            onSurface = Color.White
        )

    // 반투명 배경
    val transparentBackground: ColorProvider
        /**
         * The first argument is used in day mode and the second in night mode. Both are the same
         * value here, so this color does not change with the system theme.
         */
        @Composable get() = ColorProvider(
            Color(0x1F767680),
            Color(0x1F767680)
        )

    val secondaryText: ColorProvider
        /**
         * secondaryIcon repeats this exact pair as a separate getter, so changing one does not
         * change the other.
         */
        @Composable get() = ColorProvider(
            Color(0xFF465066),
            Color(0xFFC7C7CC)
        )

    val secondaryIcon: ColorProvider
        @Composable get() = ColorProvider(
            Color(0xFF465066),
            Color(0xFFC7C7CC)
        )

    val cardBackground: ColorProvider
        @Composable get() = ColorProvider(
            Color(0x1F767680),
            Color(0x1F767680)
        )

    // androidx.glance.material.ColorProviders 사용
    val colors: ColorProviders
        /**
         * Pairs the two palettes so that colors.background and colors.onBackground switch with the
         * system day or night setting.
         */
        @Composable get() = ColorProviders(
            light = light,
            dark = dark
        )
}
