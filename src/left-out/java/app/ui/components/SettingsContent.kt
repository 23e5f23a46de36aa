/*
 * Provides three reusable Glance building blocks for a settings-style layout: a padded icon
 * section, a label row with optional leading content, and an icon, title and value row. The icons
 * are tinted with the same day/night color pair that textStyle uses for text, so icons and labels
 * switch together with the system theme. SettingsSection and LabeledText paint the same drawable
 * resource as their background, so they render as matching tiles.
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
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

@Composable
fun SettingsSection(modifier: GlanceModifier =
                        GlanceModifier.fillMaxWidth(), iconRes: Int) {
    // The caller's modifier comes first in the chain, so any width or size it sets is kept, and
    // the background and the 8dp by 4dp padding are applied on top of it.
    Box(modifier = modifier.background(ImageProvider(2131230980))
    .padding(horizontal = 8.dp, vertical = 4.dp)) {
        Image(ImageProvider(iconRes), contentDescription = null, modifier = GlanceModifier.size(16.dp),
             colorFilter = ColorFilter.tint(
              ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC))))
    }
}

@Composable
fun LabeledText(
    modifier: GlanceModifier, style: TextStyle = TextStyle(textStyle, 12.sp, textAlign = TextAlign.a()),
    content: (@Composable () -> Unit)? = null, label: String) {
    Row(modifier = modifier.background(ImageProvider(2131230980))
        .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.d(), verticalAlignment = Alignment.CenterVertically) {
        // The 4dp spacer is added only together with the content, so a row without leading content
        // starts directly with the label and has no stray gap.
        if (content != null) {
            content()
            Spacer(GlanceModifier.size(4.dp))
        }
        Text(label, modifier = GlanceModifier.c(16.dp), style = style)
    }
}

@Composable
fun KeyValueRow(@DrawableRes iconRes: Int,
    title: String, value: String, modifier: GlanceModifier = GlanceModifier) {
    // fillMaxWidth is appended to whatever modifier is passed, so this row spans the full width
    // its parent allows even when the caller gives none.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(ImageProvider(iconRes), contentDescription = null, modifier = GlanceModifier.size(16.dp),
             colorFilter = ColorFilter.tint(
                     ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC))))
        Spacer(GlanceModifier.size(4.dp))
        Column {
            Text(
                title, modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    textStyle, 12.sp), maxLines = 1)
            // The title is capped at one line while the value below has no cap, so a long value
            // can wrap but a long title cannot grow the row.
            Spacer(GlanceModifier.size(6.dp))
            Text(
                 text = value, modifier = GlanceModifier.fillMaxWidth(), style =
                     TextStyle(switchColors.b(), 12.sp, FontWeight.b()))
        }
    }
}
