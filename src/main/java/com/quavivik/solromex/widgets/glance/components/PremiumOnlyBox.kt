/*
 * Draws a widget's content and, while the subscription state is false, stacks a full-size panel
 * with a "Premium Feature" label on top of it. The root Box carries the widget background. An
 * inner full-size Box places the content by contentAlignment inside a 12 dp rounded wrapper. The
 * overlay takes its colors from GlanceThemeColors.colors, so it follows the day or night theme.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quavivik.solromex.widgets.WidgetDataReceiver

/**
 * 콘텐츠를 표시하고, 구독 상태가 아니면 그 위에 프리미엄 안내 오버레이를 덮는 공통 컴포저블입니다.
 */
@Composable
fun PremiumOnlyBox(
    contentAlignment: Alignment = Alignment.TopStart,
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    // collectAsState is called with no initial value, so subscriptionState is a StateFlow. Its
    // current value is read now, and a change recomposes this box.
    val isPremium by WidgetDataReceiver.subscriptionState.collectAsState()

    // appWidgetBackground marks this root as the widget's background, and the caller's modifier
    // sets its size.
    Box(
        modifier = modifier.appWidgetBackground(),
    ) {
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = contentAlignment
        ) {
            // Rounds the content's corners to 12 dp without changing the position that
            // contentAlignment gives it.
            Box(
                modifier = GlanceModifier.cornerRadius(12.dp)
            ) {
                content()
            }
        }

        // The content is laid out in both cases. The overlay comes after it in the same Box, so it
        // is drawn on top, fills the whole widget and paints the theme background over the
        // content.
        if (!isPremium) {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(GlanceThemeColors.colors.background),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label is a fixed English string, and its color switches with day or
                    // night through onBackground.
                    Text(
                        text = "Premium Feature",
                        style = TextStyle(
                            fontWeight = FontWeight.Medium,
                            color = GlanceThemeColors.colors.onBackground
                        )
                    )
                }
            }
        }
    }
}
