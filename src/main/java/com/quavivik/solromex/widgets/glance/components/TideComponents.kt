/*
 * Builds the Glance widget rows that show a high or low extreme point and an icon-plus-date item,
 * each as a horizontal Row. The extreme-point rows choose an up or down drawable and a tint from
 * the high flag, then lay out the time and value text. The astronomical rows show a
 * caller-supplied icon, a date and an optional trailing text. The Small variants of both shrink
 * the icons and fonts. Each function applies the caller's modifier only to its outer Row, takes
 * its text colours from GlanceThemeColors and keeps no state between calls.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import briridex.nextstack.com.briridex.R

/**
 * Compact extreme row: the arrow, a 2dp gap and the time sit at the start, and the value is pushed
 * to the far end. The caller's modifier gets fillMaxWidth appended so the row always spans the
 * available width.
 */
@Composable
internal fun WidgetExtremePointItemSmall(
    high: Boolean,
    time: String,
    value: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    val highColor = Color(0xFF5AE1FF)
    val lowColor = Color(0xFF1774FF)
    // The first constant tints high points and the second tints low points. The same flag also
    // picks the up or down drawable below, so icon shape and colour always agree.
    val color = if (high) highColor else lowColor
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is recoloured through ColorFilter.tint, so its own colours are replaced by
        // the high or low tint.
        Image(
            provider = ImageProvider(if (high) R.drawable.ic_tide_widget_up else R.drawable.ic_tide_widget_down),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorProvider(color)),
        )
        Spacer(modifier = GlanceModifier.size(2.dp))
        Text(
            text = time,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier.height(16.dp),
        )
        // The weighted spacer takes all leftover width and pushes the value to the row's end. This
        // only works because the row is forced to fill its width; a wrap-content row would leave
        // no space to absorb.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Text(
            text = value,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier.height(16.dp),
        )

    }
}

/**
 * Full-size extreme row that adds a localized high or low label next to an 18dp arrow and splits
 * the width into three equal columns.
 */
@Composable
internal fun WidgetExtremePointItem(
    high: Boolean,
    time: String,
    value: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    val highColor = Color(0xFF5AE1FF)
    val lowColor = Color(0xFF1774FF)
    val color = if (high) highColor else lowColor
    val context = LocalContext.current
    // The label is read from string resources through LocalContext, so it follows the device
    // locale.
    val labelText = if (high) context.getString(R.string.label_high) else context.getString(R.string.label_low)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row, the time text and the value text each carry defaultWeight with the same
        // weight, so each gets one third of the width. For example, a 300dp row gives each 100dp.
        Row(modifier = GlanceModifier.defaultWeight()) {
            Image(
                provider = ImageProvider(if (high) R.drawable.ic_tide_widget_up else R.drawable.ic_tide_widget_down),
                contentDescription = null,
                modifier = GlanceModifier.size(18.dp),
                colorFilter = ColorFilter.tint(ColorProvider(color)),
            )
            Spacer(modifier = GlanceModifier.size(2.dp))
            Text(
            text = labelText,
                style = TextStyle(
                    color = GlanceThemeColors.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        Text(
            text = time,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier.defaultWeight().height(18.dp),
        )
        // End alignment right-aligns the value inside its third, so values line up along the row's
        // right edge across stacked rows.
        Text(
            text = value,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            ),
            modifier = GlanceModifier.defaultWeight().height(18.dp),
        )

    }
}

/**
 * Row with a caller-supplied icon, an optional prefix, a date and an optional suffix. It does not
 * fill the width, so it wraps its content unless the caller's modifier says otherwise.
 */
@Composable
internal fun AstronomicalPointItem(
    @DrawableRes icon: Int,
    date: String,
    modifier: GlanceModifier = GlanceModifier,
    prefixText: String? = null,
    suffixDate: String? = null,
) {
    Row(
        modifier = modifier,
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
        )
        // With a prefix, 4dp gaps sit on both sides of it. Without one, a single 2dp gap separates
        // the icon from the date.
        if (prefixText != null) {
            Spacer(modifier = GlanceModifier.size(4.dp))
            Text(
                text = prefixText,
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 12.sp,
                ),
            )
            Spacer(modifier = GlanceModifier.size(4.dp))
        } else {
            Spacer(modifier = GlanceModifier.size(2.dp))
        }
        Text(
            text = date,
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 12.sp,
            ),
        )
        // This trailing 2dp spacer is added even when suffixDate is null, so the row always ends
        // with a small gap.
        Spacer(modifier = GlanceModifier.size(2.dp))
        // The suffix is drawn 2sp smaller than the date, at 10sp against 12sp.
        if (suffixDate != null) {
            Text(
                text = suffixDate,
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 10.sp,
                ),
            )
        }
    }
}

/**
 * Smaller version with no prefix option: a 12dp icon, a 10sp date and an 8sp suffix, with the same
 * 2dp spacing.
 */
@Composable
internal fun AstronomicalPointItemSmall(
    @DrawableRes icon: Int,
    date: String,
    modifier: GlanceModifier = GlanceModifier,
    suffixDate: String? = null,
) {
    Row(
        modifier = modifier,
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(12.dp),
        )
        Spacer(modifier = GlanceModifier.size(2.dp))
        Text(
            text = date,
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 10.sp,
            ),
        )
        Spacer(modifier = GlanceModifier.size(2.dp))
        if (suffixDate != null) {
            Text(
                text = suffixDate,
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 8.sp,
                ),
            )
        }
    }
}
