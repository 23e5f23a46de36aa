// Stand-in for glance-material (androidx.glance.material.ColorProviders): not served on Maven Central.
// Builds Glance day/night colour providers from a light and a dark Compose Material palette.
package androidx.glance.material

import androidx.compose.material.Colors
import androidx.glance.color.ColorProvider
import androidx.glance.color.ColorProviders
import androidx.glance.color.colorProviders

fun ColorProviders(light: Colors, dark: Colors): ColorProviders = colorProviders(
    primary = ColorProvider(light.primary, dark.primary),
    onPrimary = ColorProvider(light.onPrimary, dark.onPrimary),
    primaryContainer = ColorProvider(light.primaryVariant, dark.primaryVariant),
    onPrimaryContainer = ColorProvider(light.onPrimary, dark.onPrimary),
    secondary = ColorProvider(light.secondary, dark.secondary),
    onSecondary = ColorProvider(light.onSecondary, dark.onSecondary),
    secondaryContainer = ColorProvider(light.secondaryVariant, dark.secondaryVariant),
    onSecondaryContainer = ColorProvider(light.onSecondary, dark.onSecondary),
    tertiary = ColorProvider(light.secondary, dark.secondary),
    onTertiary = ColorProvider(light.onSecondary, dark.onSecondary),
    tertiaryContainer = ColorProvider(light.secondaryVariant, dark.secondaryVariant),
    onTertiaryContainer = ColorProvider(light.onSecondary, dark.onSecondary),
    error = ColorProvider(light.error, dark.error),
    errorContainer = ColorProvider(light.error, dark.error),
    onError = ColorProvider(light.onError, dark.onError),
    onErrorContainer = ColorProvider(light.onError, dark.onError),
    background = ColorProvider(light.background, dark.background),
    onBackground = ColorProvider(light.onBackground, dark.onBackground),
    surface = ColorProvider(light.surface, dark.surface),
    onSurface = ColorProvider(light.onSurface, dark.onSurface),
    surfaceVariant = ColorProvider(light.surface, dark.surface),
    onSurfaceVariant = ColorProvider(light.onSurface, dark.onSurface),
    outline = ColorProvider(light.onSurface, dark.onSurface),
    inverseOnSurface = ColorProvider(dark.onSurface, light.onSurface),
    inverseSurface = ColorProvider(dark.surface, light.surface),
    inversePrimary = ColorProvider(dark.primary, light.primary),
)
