/*
 * Wraps widget content in an app-widget background root and places it, by the given alignment,
 * inside a full-size box. The content itself sits in a box with 12 dp rounded corners. When
 * PreferencesUtils.subscription is false, a full-size box filled with the theme background is
 * drawn over the content. Later Box children draw on top, so this cover must stay after the
 * content.
 */
package com.quavivik.solromex.widgets.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import com.quavivik.core.utils.PreferencesUtils

@Composable
fun PremiumOnlyBox(
    contentAlignment: Alignment = Alignment.TopStart,
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier applies only to this root; the inner boxes start from fresh modifiers.
    Box(
        modifier.appWidgetBackground(),
    ) {
        Box(
            GlanceModifier.fillMaxSize(),
            contentAlignment = contentAlignment,
        ) {
            // The rounding applies to a box that wraps only the content, not to the full-size
            // container around it.
            Box(GlanceModifier.cornerRadius(12.dp)) {
                content()
            }
        }
        // Non-subscribers get an opaque overlay covering the widget content
        if (!PreferencesUtils.subscription) {
            // This box has no children, and it covers the content only because it comes after it
            // in the root box.
            Box(
                GlanceModifier
                    .fillMaxSize()
                    .background(GlanceThemeColors.colors.background),
                contentAlignment = Alignment.Center,
            ) {
            }
        }
    }
}
