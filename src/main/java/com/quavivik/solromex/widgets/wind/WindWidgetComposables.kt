/*
 * Supplies three Glance loading spinners for the wind widget; all three have the same body,
 * drawing a circular indicator tinted with the theme's primary color.
 */
package com.quavivik.solromex.widgets.wind

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator

import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors

object WindWidgetComposables {

    @Composable
    internal fun Loader() {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }

    @Composable
    internal fun Loader1() {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }

    @Composable
    internal fun Loader2() {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }
}
