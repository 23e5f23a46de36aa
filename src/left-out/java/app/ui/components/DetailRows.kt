/*
 * Builds the widget's detail rows. The two date rows put an icon before a date and optional texts,
 * and the second delegates to DateNoteRow. The two status rows pick a color and a sun or moon icon
 * from the active flag. They pass these to DualLabelRow or IconValueRow inside a full-width,
 * vertically centered row.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quavivik.solromex.R

@Composable
fun showDateNoteRow(
    @DrawableRes iconRes: Int,
    date: String,
    modifier: GlanceModifier = GlanceModifier,
    note: String? = null,
    detail: String?
) {
    Row(modifier = modifier) {
        Image(
            provider = ImageProvider(iconRes),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp)
        )
        // Spacing depends on note: with note "High" the row reads icon, 4dp, High, 4dp, date;
        // without a note the icon is followed by only 2dp before the date.
        if (note != null) {
            Spacer(modifier = GlanceModifier.size(4.dp))
            Text(text = note, style = TextStyle(color = WidgetTheme.colors.text, fontSize = 12.sp))
            Spacer(modifier = GlanceModifier.size(4.dp))
        } else {
            Spacer(modifier = GlanceModifier.size(2.dp))
        }
        Text(text = date, style = TextStyle(color = WidgetTheme.colors.text, fontSize = 12.sp))
        // This 2dp gap is emitted whether or not detail is present.
        Spacer(modifier = GlanceModifier.size(2.dp))
        if (detail != null) {
            Text(text = detail, style = TextStyle(color = WidgetTheme.colors.text, fontSize = 10.sp))
        }
    }
}

@Composable
fun showImageDateRow(
    @DrawableRes iconRes: Int,
    date: String,
    modifier: GlanceModifier = GlanceModifier,
    detail: String?
) {
    // DateNoteRow extends RowScope, so this Row is needed to supply its scope; detail becomes its
    // 8sp subtitle.
    Row(modifier = modifier) {
        DateNoteRow(iconRes, date, detail)
    }
}

@Composable
fun showStatusIcon(active: Boolean, status: String, notice: String, modifier: GlanceModifier) {
    val context = LocalContext.current
    val color = if (active) Color(0xFF5AE1FF) else Color(0xFF1774FF)
    val iconRes = if (active) R.drawable.sun else R.drawable.moon_new
    val description = if (active) {
        context.getString(R.string.on)
    } else {
        context.getString(R.string.off)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // status becomes the left text, notice the right text, and the on/off string the label
        // shown beside the icon.
        DualLabelRow(status, notice, iconRes, color, description)
    }
}

@Composable
fun showStatusDetail(
    active: Boolean,
    status: String,
    notice: String,
    modifier: GlanceModifier
) {
    // Same color and icon choice as showStatusIcon, but without the on/off label text.
    val color = if (active) Color(0xFF5AE1FF) else Color(0xFF1774FF)
    val resId = if (active) R.drawable.sun else R.drawable.moon_new
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconValueRow(resId, color, status, notice)
    }
}
