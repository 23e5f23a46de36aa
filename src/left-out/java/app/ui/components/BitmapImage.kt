/*
 * Draws a bitmap stretched to fill its parent, tinted black in the day theme and white in the
 * night theme. It has no content description, so accessibility services treat it as decorative.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.color.ColorProvider
import androidx.glance.layout.fillMaxSize

@Composable
fun BitmapImage(bitmap: Bitmap) {
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(),
        colorFilter = ColorFilter.tint(ColorProvider(day = Color.Black, night = Color.White))
    )
}
