/*
 * Draws the same indeterminate Glance progress spinner as WaveTableLoadingIndicator, tinted with
 * GlanceThemeColors' primary color.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

@Composable
fun WaveWidgetLoadingIndicator() {
    CircularProgressIndicator(
        color = GlanceThemeColors.colors.primary
    )
}
