/*
 * Draws a wind compass for a Glance app widget from one angle value. An outer Box stacks full-size
 * layers in order: a background dial, fixed N, E, S and W letters, a "350" mark, a centre label
 * with the formatted value, and an arrow bitmap rotated to the angle. Glance draws later Box
 * children over earlier ones, so the arrow ends up on top. The arrow is built from a drawable that
 * is scaled to the widget height, rotated through rotateWithMatrix and cached with remember.
 */
package com.quavivik.solromex.widgets.glance.components

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.ColorFilter
import androidx.glance.color.ColorProvider
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.solromex.util.convertDpToPx
import com.quavivik.solromex.util.rotateWithMatrix

/**
 * The value is used both as the arrow's rotation and, truncated to an Int, as the centre label.
 * The contentSize sets the outer box and the bitmap height.
 */
@Composable
fun CompassWidget(
    value: Float,
    contentSize: Dp = 129.dp,
    modifier: GlanceModifier = GlanceModifier
) {
    val context = LocalContext.current
    // Keyed on value, so the arrow bitmap is rebuilt only when the angle changes, not on every
    // recomposition.
    val bitmap = remember(value) {
        // The !! throws if the arrow drawable cannot be loaded from the context.
        val drawable =
            AppCompatResources.getDrawable(context, R.drawable.wind_compass_arrow)!!
        // Width comes from integer arithmetic that multiplies before dividing. For example, a
        // height of 300 px and a 24x48 drawable give 300*24/48 = 150 px, truncated only at the
        // end.
        val height = context.convertDpToPx(contentSize.value).toInt()

        // Scale the arrow to the widget height, keeping its aspect ratio, and rotate it to the given angle
        drawable.rotateWithMatrix(
            height * drawable.intrinsicWidth / drawable.intrinsicHeight,
            height,
            value,
        )
    }
    // The toInt() call truncates toward zero, so 45.9 is formatted as 45 while the arrow still
    // rotates by 45.9.
    val degree = WeatherConverter.degreeValueWithNumber(LocalContext.current, value.toInt())
    // The size is applied before the padding, so every layer fills the contentSize box minus 8 dp
    // on each side.
    Box(
        modifier =
            modifier.then(
                GlanceModifier
                    .size(contentSize)
                    .padding(8.dp)
            )
    ) {
        // Crop scales the dial to cover the padded area, which may clip its edges.
        Image(
            provider = ImageProvider(R.drawable.background_wind_compass),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Text(
                text = "N",
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 13.sp
                )
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // This label is fixed text set 15 dp below the N letter and does not follow the value.
            Text(
                modifier = GlanceModifier.padding(top = 15.dp),
                text = "350",
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 13.sp
                )
            )
        }

        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                modifier = GlanceModifier.padding(end = 3.dp),
                text = "E",
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 13.sp
                )
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Text(
                modifier = GlanceModifier.padding(bottom = 3.dp),
                text = "S",
                style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 13.sp
                )
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                modifier = GlanceModifier.padding(start = 3.dp),
                text = "W",
                style = TextStyle(color = GlanceThemeColors.colors.onBackground, fontSize = 13.sp)
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Two lines let a longer formatted label wrap instead of being cut off after one line.
            Text(
                degree, style = TextStyle(
                    color = GlanceThemeColors.colors.onBackground,
                    fontSize = 14.sp
                ),
                maxLines = 2
            )
        }
        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The tint replaces the arrow's own colours, using black in day mode and white in
            // night mode.
            Image(
                provider = ImageProvider(bitmap = bitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(colorProvider = ColorProvider(day = Color.Black, night = Color.White))
            )
        }
    }
}

/**
 * Reads a string resource through the Context that Glance supplies during composition.
 */
@Composable
private fun glanceStringResource(@StringRes resId: Int): String = LocalContext.current.getString(resId)
