/*
 * Adds a 12dp icon, a 10sp title and an optional 8sp subtitle to the enclosing row, all in the
 * theme's text color.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun RowScope.DateNoteRow(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String?
) {
    // No color filter is set, so the drawable keeps its own colors.
    Image(
        provider = ImageProvider(iconRes),
        contentDescription = null,
        modifier = GlanceModifier.size(12.dp)
    )
    Spacer(modifier = GlanceModifier.size(2.dp))
    Text(
        text = title,
        style = TextStyle(color = WidgetTheme.colors.text, fontSize = 10.sp)
    )
    // This gap is emitted even when subtitle is null, so a title without a subtitle still ends
    // with 2dp of trailing space.
    Spacer(modifier = GlanceModifier.size(2.dp))
    subtitle?.let { nonNullNotice ->
        Text(
            text = nonNullNotice,
            style = TextStyle(color = WidgetTheme.colors.text, fontSize = 8.sp)
        )
    }
}
