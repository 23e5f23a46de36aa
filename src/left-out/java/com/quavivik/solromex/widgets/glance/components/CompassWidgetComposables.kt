/*
 * Holds five stored composable lambdas for a Glance widget. One draws a small triangle drawable,
 * and the other four each draw a single text label taken from a string resource. Each lambda is
 * created once, when the object is first accessed, and fits any slot that expects a @Composable ()
 * -> Unit. The four labels share one style, 12sp in the secondary text color, and differ only in
 * their resource and in which one side gets 6dp of padding.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R
import com.quavivik.local.R as LocalR

object CompassWidgetComposables {

    /**
     * A null content description marks the image as decorative, so accessibility services skip it.
     * ContentScale.Fit keeps the drawable's aspect ratio inside the 12dp square.
     */
    val lambda1: @Composable () -> Unit = {
        Image(
            provider = ImageProvider(R.drawable.ic_triangle_24),
            contentDescription = null,
            modifier = GlanceModifier.size(12.dp),
            contentScale = ContentScale.Fit
        )
    }

    /**
     * Padding is on the top only; lambda3, lambda4 and lambda5 pad end, bottom and start instead.
     */
    val lambda2: @Composable () -> Unit = {
        Text(
            text = glanceStringResource(LocalR.string.label_n),
            modifier = GlanceModifier.padding(top = 6.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp
            )
        )
    }

    /**
     * End and start padding follow the layout direction, so in a right-to-left locale they swap
     * physical sides.
     */
    val lambda3: @Composable () -> Unit = {
        Text(
            text = glanceStringResource(LocalR.string.label_e),
            modifier = GlanceModifier.padding(end = 6.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp
            )
        )
    }

    val lambda4: @Composable () -> Unit = {
        Text(
            text = glanceStringResource(LocalR.string.label_s),
            modifier = GlanceModifier.padding(bottom = 6.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp
            )
        )
    }

    val lambda5: @Composable () -> Unit = {
        Text(
            text = glanceStringResource(LocalR.string.label_w),
            modifier = GlanceModifier.padding(start = 6.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp
            )
        )
    }
}
