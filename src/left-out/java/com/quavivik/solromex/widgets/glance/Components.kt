/*
 * Glance composables that lay out the pieces of a home-screen widget: icon-and-text rows, bordered
 * table cells, a rotating compass, a labelled parameter, station header rows and tide extreme
 * rows. Callers pass in ready-made strings, drawable ids and a bearing, and each composable only
 * arranges them, taking its colours from GlanceThemeColors. CompassWidget is the one composable
 * that computes anything: it turns a drawable into a Bitmap with the private asBitmap helper,
 * rotates it by the given angle, and keeps the result with remember until the angle changes.
 * Several components come in a normal and a Small variant that differ only in icon, text and row
 * sizes.
 */
package com.quavivik.solromex.widgets.glance

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.util.convertDpToPx

/**
 * Shows a 16 dp icon, the date at 12 sp and, when suffixDate is given, a second text at 10 sp, all
 * in one row with no alignment set.
 */
@Composable
internal fun AstronomicalPointItem(
    @DrawableRes
    icon: Int,
    date: String,
    suffixDate: String? = null,
) {
    Row {
        Image(
            ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
        )
        Spacer(modifier = GlanceModifier.size(2.dp))
        Text(
            text = date,
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 12.sp,
            )
        )
        // This 2 dp gap is added even when suffixDate is null, so a row without a suffix ends with
        // 2 dp of empty space after the date.
        Spacer(modifier = GlanceModifier.size(2.dp))
        if (suffixDate != null) {
            Text(
                text = suffixDate,
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 10.sp,
                )
            )
        }
    }
}

/**
 * Icon form of ColumnCell. imgRes has no default, so ColumnCell() with no arguments resolves to
 * the text form, and passing imgRes selects this one. The icon is tinted with
 * GlanceThemeColors.secondaryIcon whatever colours the drawable has.
 */
@Composable
internal fun ColumnCell(
    modifier: GlanceModifier = GlanceModifier.fillMaxWidth(),
    @DrawableRes
    imgRes: Int,
) {
    // The background comes before the padding in the chain, so the border drawable fills the whole
    // cell and the padding keeps the icon inside that border.
    Box(
        modifier = modifier
            .background(ImageProvider(R.drawable.border_widget_cell))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Image(
            ImageProvider(imgRes),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.secondaryIcon),
        )
    }
}

/**
 * Text form of ColumnCell. With no value it shows "-". The text is fixed at 16 dp high, the same
 * as the icon in the other form, and both forms use 4 dp vertical padding, so mixed cells line up
 * in height. Horizontal padding here is 16 dp, against 8 dp in the icon form.
 */
@Composable
internal fun ColumnCell(
    modifier: GlanceModifier = GlanceModifier.fillMaxWidth(),
    textStyle: TextStyle = TextStyle(
        color = GlanceThemeColors.secondaryText,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    ),
    prefix: @Composable (() -> Unit)? = null,
    value: String = "-",
) {
    Row(
        modifier = modifier
            .background(ImageProvider(R.drawable.border_widget_cell))
            .padding(vertical = 4.dp, horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4 dp gap is added only together with a prefix, so a plain value is centred with no
        // extra offset.
        if (prefix != null) {
            prefix()
            Spacer(modifier = GlanceModifier.size(4.dp))
        }
        Text(
            text = value,
            modifier = GlanceModifier.height(16.dp),
            style = textStyle,
        )
    }
}

/**
 * Draws a compass face, the direction text in the centre, and an arrow image rotated by value
 * degrees clockwise, since Matrix.postRotate turns positive angles clockwise in Android's y-down
 * coordinates. Later children of a Box are drawn over earlier ones, so the arrow sits on top of
 * both the text and the background.
 */
@Composable
internal fun CompassWidget(
    value: Float,
    contentSize: Dp = 129.dp,

    modifier: GlanceModifier = GlanceModifier,
) {
    val local = LocalContext.current
    // Only value is a key here, so calling again with a new contentSize but the same value reuses
    // the bitmap built for the old size.
    val slackBitmap = remember(value) {
        val drawable = AppCompatResources.getDrawable(local, R.drawable.wind_compass_arrow)
        val scaleValue = run {
            // toInt drops any fraction of the pixel value, and that whole number becomes the
            // bitmap height.
            val px = convertDpToPx(local, contentSize).toInt()
            val desireHeight = px
            val scaleHeight: Int = desireHeight
            // Width keeps the drawable's aspect ratio. The multiply runs before the Int division.
            // For example, 387 px with a 24x48 drawable gives 387 * 24 = 9288, then 9288 / 48
            // = 193. A null drawable falls back to 1, which makes the width equal the height.
            val scaleWidth: Int = scaleHeight * (drawable?.intrinsicWidth ?: 1) / (drawable?.intrinsicHeight ?: 1)
            scaleWidth to scaleHeight
        }
        // The drawable is turned into a Bitmap so it can be rotated with a Matrix and handed to
        // ImageProvider.
        var bitmap = drawable!!.asBitmap(scaleValue.first, scaleValue.second)
        val matrix = Matrix()
        matrix.postRotate(value)
        // createBitmap with a matrix returns a bitmap sized to the rotated bounds, so it grows at
        // angles that are not multiples of 90. For example, a 193x387 bitmap at 45° becomes about
        // (193 + 387) × 0.7071 ≈ 410 px on each side, and at 90° it becomes 387x193. The true flag
        // turns on filtering to smooth the rotated edges.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bitmap
    }
    // value.toInt() truncates toward zero, so 359.9 is passed as 359.
    val direction = WeatherConverter.degreeValueWithNumber(LocalContext.current, value.toInt())

    // The caller's modifier is applied first, then a fixed contentSize and 8 dp of inner padding.
    // The layers inside are laid out in the padded area, while the bitmap was rendered at the full
    // contentSize.
    Box(
        modifier = modifier.then(GlanceModifier.size(contentSize).padding(8.dp))
    ) {
        Image(
            provider = ImageProvider(R.drawable.background_wind_compass),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {}
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {}
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {}
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {}
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {}

        // Added before the arrow Box, so the arrow image is drawn over this text.
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = direction,
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 14.sp,
                ),
                maxLines = 2,
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The tint recolours the arrow black in the day theme and white in the night theme,
            // whatever colours the drawable has.
            Image(
                provider = ImageProvider(slackBitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(
                    ColorProvider(
                        day = Color.Black,
                        night = Color.White,
                    )
                ),
            )
        }
    }
}

/**
 * Renders any Drawable into a new ARGB_8888 bitmap of the requested size, which defaults to the
 * intrinsic size. If either side is zero or negative, which is what intrinsicWidth returns for
 * drawables with no natural size, it falls back to a 1x1 bitmap.
 */
private fun Drawable.asBitmap(
    width: Int = intrinsicWidth, height: Int = intrinsicHeight
): Bitmap {
    val isBitmapDrawable = this is BitmapDrawable
    val bitmap =
        if (width <= 0 || height <= 0) Bitmap.createBitmap(
            1, 1, Bitmap.Config.ARGB_8888
        ) else Bitmap.createBitmap(
            width, height, Bitmap.Config.ARGB_8888
        )
    val canvas = Canvas(bitmap)
    // Bounds have to be set before draw. They come from the canvas, so the drawable is stretched
    // to fill the bitmap, and in the 1x1 fallback it is squeezed into a single pixel.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * Shows a tinted 16 dp icon next to a column with the title above the value. The title is limited
 * to one line, while the value has no maxLines and can wrap. The caller's modifier comes before
 * fillMaxWidth, so the row always takes the full width.
 */
@Composable
internal fun ParameterWithValueAndIcon(
    title: String,
    @DrawableRes
    icon: Int,
    value: String,
    modifier: GlanceModifier = GlanceModifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.secondaryIcon),
        )
        Spacer(modifier = GlanceModifier.size(4.dp))
        Column {
            Text(
                text = title,
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = GlanceThemeColors.secondaryText,
                    fontSize = 12.sp,
                ),
                maxLines = 1,
            )
            Spacer(modifier = GlanceModifier.size(6.dp))
            Text(
                text = value,
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                ),
            )
        }
    }
}

/**
 * Header row with a navigation icon, the station title and the app logo. defaultWeight gives the
 * title all width the two 20 dp images leave over, which keeps the logo at the end, and maxLines 1
 * keeps long names to a single line.
 */
@Composable
internal fun StationNameRow(
    title:String = "Woods Hole Spurs Wave Station",
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_map_nav),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.colors.onBackground),
        )
        Spacer(modifier = GlanceModifier.size(6.dp))
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 12.sp,
            ),
            maxLines = 1,
        )
        // Logo app
        Image(
            provider = ImageProvider(R.drawable.mw_logo_widget),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp).cornerRadius(6.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Smaller header: the row is 16 dp high, the icon 10 dp, the text 11 sp, and the logo 16 dp with 4
 * dp corners. The layout rules are the same as in StationNameRow.
 */
@Composable
internal fun StationNameRowSmall(
    title: String = "Woods Hole Spurs Wave Station",
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().height(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_map_nav),
            contentDescription = null,
            modifier = GlanceModifier.size(10.dp),
            colorFilter = ColorFilter.tint(GlanceThemeColors.colors.onBackground),
        )
        Spacer(modifier = GlanceModifier.size(6.dp))
        Text(
            text = title,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = GlanceThemeColors.colors.onBackground,
                fontSize = 11.sp,
            ),
            maxLines = 1,
        )
        // Logo app
        Image(
            provider = ImageProvider(R.drawable.mw_logo_widget),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp).cornerRadius(4.dp),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * One tide extreme row. The high flag picks the tint, the up or down icon and the high or low
 * label string. The label group, time and value each take defaultWeight, so they split the width
 * into equal thirds. Time is centred and value is aligned to the end.
 */
@Composable
internal fun WidgetExtremePointItem(
    high: Boolean,
    time: String,
    value: String,
    glanceModifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    // Color(Long) reads each literal as an ARGB value, so these are the two fixed tints for high
    // and low.
    val tint = Color(
        if (high) {
            0xFF5AE1FF
        } else {
            0xFF1774FF
        }
    )
    val icon = if (high) {
        R.drawable.ic_tide_widget_up
    } else R.drawable.ic_tide_widget_down
    val typeText = if (high) {
        context.getString(R.string.label_high)
    } else {
        context.getString(R.string.label_low)
    }
    Row(modifier = glanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // This inner row puts the icon and label together in the first weighted third, so the
        // label sits next to its icon and not in a column of its own.
        Row(modifier = GlanceModifier.defaultWeight()) {
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                modifier = GlanceModifier.size(18.dp),
                colorFilter = ColorFilter.tint(ColorProvider(tint))
            )
            Spacer(modifier = GlanceModifier.size(2.dp))
            Text(
                text = typeText,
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
            modifier = GlanceModifier.defaultWeight().height(18.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        )
        Text(
            text = value,
            modifier = GlanceModifier.defaultWeight().height(18.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
        )
    }
}

/**
 * Compact tide row with no high or low label, so only the icon colour and direction tell the two
 * kinds apart. It reads no Context.
 */
@Composable
internal fun WidgetExtremePointItemSmall(
    high: Boolean,
    time: String,
    value: String,

    glanceModifier: GlanceModifier = GlanceModifier,
) {
    val tint = Color(
        if (high) {
            0xFF5AE1FF
        } else {
            0xFF1774FF
        }
    )
    val icon = if (high) {
        R.drawable.ic_tide_widget_up
    } else R.drawable.ic_tide_widget_down
    Row(modifier = glanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorProvider(tint))
        )
        Spacer(modifier = GlanceModifier.size(2.dp))
        Text(
            text = time,
            modifier = GlanceModifier.height(16.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
        // This weighted spacer takes the leftover width and pushes value to the right edge however
        // long the time text is.
        Spacer(modifier = GlanceModifier.defaultWeight())
        Text(
            text = value,
            modifier = GlanceModifier.height(16.dp),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            )
        )
    }
}
