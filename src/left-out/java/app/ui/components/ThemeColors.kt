/*
 * Defines the two theme-aware color sources that the components read. switchColors builds Material
 * light and dark palettes that share one primary color, keep background and surface equal within
 * each palette, and use black or white on-colors for contrast. Because it is a composable getter,
 * each read builds a new ColorProviders.
 */
package app.ui.components

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.material.ColorProviders

val switchColors
    @Composable get() = ColorProviders(
        light = lightColors(primary = Color(0xFF5C7FFF),
                            background = Color(0xFFF1F0F5),
                            surface = Color(0xFFF1F0F5),
                            onBackground = Color.Black,
                            onSurface = Color.Black),
        dark = darkColors(primary = Color(0xFF5C7FFF),
                          background = Color(0xFF19172C),
                          surface = Color(0xFF19172C),
                          onBackground = Color.White,
                          onSurface = Color.White))

val textStyle
    @Composable get() = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC))
