/*
 * Lays out a tinted 16dp icon, a 2dp gap and a medium-weight left text, then a weighted spacer,
 * then a right text, all inside the caller's row. Both texts are 11sp and 16dp high.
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
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.color.ColorProvider

@Composable
fun RowScope.IconValueRow(
    @DrawableRes iconRes: Int,
    color: Color,
    leftText: String,
    rightText: String
) {
    Image(
        provider = ImageProvider(iconRes),
        contentDescription = null,
        modifier = GlanceModifier.size(16.dp),
        colorFilter = ColorFilter.tint(ColorProvider(color))
    )
    Spacer(modifier = GlanceModifier.size(2.dp))
    Text(
        text = leftText,
        modifier = GlanceModifier.height(16.dp),
        style = TextStyle(
            color = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    )
    // This spacer takes all leftover width, which pushes the right text against the row's end,
    // whatever that text's own alignment. For example, in a 200dp row where the icon, gap and left
    // text use 60dp and the right text uses 40dp, the spacer gets 100dp.
    Spacer(modifier = GlanceModifier.defaultWeight())
    Text(
        text = rightText,
        modifier = GlanceModifier.height(16.dp),
        style = TextStyle(
            color = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
            fontSize = 11.sp,
            textAlign = TextAlign.Start
        )
    )
}
