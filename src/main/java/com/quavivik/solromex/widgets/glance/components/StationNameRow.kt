/*
 * Builds a single-line widget header in Glance: a tinted map icon, then the title, then the app
 * logo. Two variants share the same layout and differ only in sizes. The larger variant uses a
 * 20dp row, a 20dp icon, 12sp text and a 20dp logo with 6dp corners. The smaller variant uses a
 * 16dp row, a 10dp icon, 11sp text and a 16dp logo with 4dp corners. The icon tint and the text
 * colour both read GlanceThemeColors.colors.onBackground, so they follow the widget theme.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R

// The station name with a map icon on the left and the app logo on the right.
@Composable
fun StationNameRow(title: String = "Woods Hole Spurs Wave Station") {
    // The row height equals the 20dp icon and logo size, so both images fill it exactly and the
    // text is centred between them.
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_map_nav),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.colors.onBackground)
        )
        Spacer(modifier = GlanceModifier.size(6.dp))
        // defaultWeight gives the title all width left over after the icon, the gap and the logo,
        // which pins the logo to the right edge. maxLines = 1 keeps a long title on one line.
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 12.sp
            ),
            maxLines = 1
        )
        // Crop fills the square even when the drawable's aspect ratio differs.
        Image(
            provider = ImageProvider(R.drawable.mw_logo_widget),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp).cornerRadius(6.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Compact variant of the same row for tighter widget layouts, keeping the same 6dp gap after the
 * icon.
 */
@Composable
fun StationNameRowSmall(title: String = "Woods Hole Spurs Wave Station") {
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At 10dp the icon is shorter than the 16dp row, so the row's vertical centring places it
        // midway.
        Image(
            provider = ImageProvider(R.drawable.ic_map_nav),
            contentDescription = null,
            modifier = GlanceModifier.size(10.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.colors.onBackground)
        )
        Spacer(modifier = GlanceModifier.size(6.dp))
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 11.sp
            ),
            maxLines = 1
        )
        Image(
            provider = ImageProvider(R.drawable.mw_logo_widget),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp).cornerRadius(4.dp),
            contentScale = ContentScale.Crop
        )
    }
}
