/*
 * Lays out an icon-and-label pair inside an existing Glance row: an 18dp icon tinted with the
 * caller's color, a 2dp gap, then a medium-weight 12sp label. Because it extends RowScope, it can
 * only be called from within a Row's content.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.color.ColorProvider

@Composable
fun RowScope.ColoredLabelRow(
    @DrawableRes iconRes: Int,
    color: Color,
    text: String
) {
    Image(
        provider = ImageProvider(iconRes),
        contentDescription = null,
        modifier = GlanceModifier.size(18.dp),
        colorFilter = ColorFilter.tint(ColorProvider(color))
    )
    Spacer(modifier = GlanceModifier.size(2.dp))
    // Only the icon takes the caller's color; the label always uses the fixed day/night pair
    // below, so a status color shows on the icon alone.
    Text(
        text = text,
        style = TextStyle(
            color = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    )
}
