/*
 * Renders a Glance circular progress spinner in the theme's primary color, the same output as
 * WeatherWidgetLoadingIndicator.
 */
package com.quavivik.solromex.widgets.weather

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator

import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

@Composable
fun WeatherWidgetFallbackIndicator() {
    CircularProgressIndicator(
        color = GlanceThemeColors.colors.primary,
    )
}
