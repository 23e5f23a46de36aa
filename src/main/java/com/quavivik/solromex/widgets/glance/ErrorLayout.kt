/*
 * Draws a widget's fallback view with the station name row at the top and a centered no-result
 * message filling the rest, in the theme's onBackground color.
 */
package com.quavivik.solromex.widgets.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.StationNameRow

@Composable
fun ErrorLayout(stationName: String) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        StationNameRow(stationName)
        Spacer(GlanceModifier.size(4.dp))
        // defaultWeight makes this box take the column height left after the name row and spacer,
        // so the message is centered in that remainder.
        Box(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            contentAlignment = Alignment.Center
        ) {
            // Glance provides the context through a composition local, so it is read inside the
            // composable to look up the localized string.
            val context = LocalContext.current
            Text(
                text = context.getString(R.string.sorry_no_result_found),
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
