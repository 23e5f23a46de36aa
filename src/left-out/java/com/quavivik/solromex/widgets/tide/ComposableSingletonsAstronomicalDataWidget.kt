/*
 * Keeps two composable lambdas as single shared values; each one draws a Glance circular progress
 * indicator tinted with the theme's primary color.
 */
package com.quavivik.solromex.widgets.tide

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

object `ComposableSingletons$AstronomicalDataWidgetKt` {

    internal val lambda_1: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }

    internal val lambda_2: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }
}
