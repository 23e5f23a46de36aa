/*
 * Draws another indeterminate Glance circular progress indicator, identical to
 * WaveWidgetLoadingIndicator and tinted with the theme's primary color.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

@Composable
fun WaveWidgetLoadingIndicatorSecond() {
    CircularProgressIndicator(
        color = GlanceThemeColors.colors.primary
    )
}
