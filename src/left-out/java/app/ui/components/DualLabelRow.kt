/*
 * Fills the enclosing row with three equally weighted parts: an icon-and-label group, a
 * start-aligned text and an end-aligned text. Both texts are fixed at 18dp high and use the same
 * day/night color.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

@Composable
fun RowScope.DualLabelRow(
    leftText: String,
    rightText: String,
    @DrawableRes iconRes: Int,
    color: Color,
    labelText: String,
) {
    // The inner Row gives ColoredLabelRow a RowScope and takes one weight share, so the icon and
    // its label together get a third of the width.
    Row(modifier = GlanceModifier.defaultWeight()) {
        ColoredLabelRow(iconRes, color, labelText)
    }

    Text(
        text = leftText,
        modifier = GlanceModifier.defaultWeight().height(18.dp),
        style = TextStyle(
            color = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    )

    // End alignment pushes this text to the right edge of its third; unlike the left text, it is
    // not medium weight.
    Text(
        text = rightText,
        modifier = GlanceModifier.defaultWeight().height(18.dp),
        style = TextStyle(
            color = ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
            fontSize = 12.sp,
            textAlign = TextAlign.End
        )
    )
}
