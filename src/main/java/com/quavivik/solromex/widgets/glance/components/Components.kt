/*
 * Glance widget building blocks: a row with a tinted 16 dp icon beside a title and a value, and
 * bordered table cells that hold either text with an optional leading composable or a single
 * tinted icon. Colors come from GlanceThemeColors. Both cell overloads use the border_widget_cell
 * drawable as their background, so text and icon cells share the same framed look.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R

/**
 * The icon sits on the left, with the title stacked above the value. The title is cut to one line,
 * but the value has no maxLines, so long values can wrap.
 */
@Composable
internal fun ParameterWithValueAndIcon(
    title: String,
    @DrawableRes icon: Int,
    value: String,
    modifier: GlanceModifier = GlanceModifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.secondaryIcon)
        )
        // A 4 dp gap keeps the icon from touching the text column.
        Spacer(GlanceModifier.size(4.dp))
        Column {
            Text(
                text = title,
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = GlanceThemeColors.secondaryText,
                    fontSize = 12.sp
                ),
                maxLines = 1
            )
            Spacer(GlanceModifier.size(6.dp))
            Text(
                text = value,
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                ),
            )
        }
    }
}

/**
 * This is the text cell. Its defaults give centered 12 sp secondary-colored text, and it shows a
 * dash when no value is passed.
 */
@Composable
internal fun ColumnCell(
    modifier: GlanceModifier = GlanceModifier.fillMaxWidth(),
    style: TextStyle = TextStyle(
        color = GlanceThemeColors.secondaryText,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    ),
    prefix: @Composable (() -> Unit)? = null,
    value: String = "-"
) {
    // The background is applied before the padding, so the border covers the whole cell while the
    // content is inset 16 dp horizontally and 4 dp vertically.
    Row(
        modifier = modifier
            .background(
                ImageProvider(
                    resId = R.drawable.border_widget_cell
                )
            )
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null prefix, neither the prefix nor its spacer is emitted, so the text sits alone
        // in the center.
        prefix?.let {
            it()
            Spacer(GlanceModifier.size(4.dp))
        }
        // The text has a fixed 16 dp height, matching the 16 dp icon in the other overload. With 4
        // dp vertical padding on each side, both cells come to 24 dp of content height.
        Text(
            text = value,
            modifier = GlanceModifier.height(16.dp),
            style = style
        )
    }
}

/**
 * This icon-only overload uses narrower 8 dp horizontal padding than the text cell.
 */
@Composable
internal fun ColumnCell(
    modifier: GlanceModifier = GlanceModifier.fillMaxWidth(),
    @DrawableRes imgRes: Int
) {
    Box(
        modifier = modifier
            .background(
                ImageProvider(
                    resId = R.drawable.border_widget_cell
                )
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        Image(
            provider = ImageProvider(imgRes),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.secondaryIcon)
        )
    }
}
