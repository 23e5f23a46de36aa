/*
 * Keeps three composable lambdas as single shared values; each one draws a Glance circular
 * progress indicator in the theme's primary color.
 */
package com.quavivik.solromex.widgets.tide

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

object `ComposableSingletons$TideWidgetKt` {

    /**
     * Because this is a val inside an object, every reference shares this one lambda instance
     * instead of creating a new one.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }

    internal val lambda_2: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }

    internal val lambda_3: @Composable () -> Unit = {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }
}
