/*
 * Composes a card from a cropped background drawable, five corner boxes whose content comes from
 * TideWidgetSlots, a centered title and a centered bitmap.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.quavivik.solromex.R

@Composable
fun SunMoonCard(
    title: String,
    bitmap: Bitmap
) {
    // ContentScale.Crop keeps the drawable's aspect ratio and cuts off whatever overflows, so it
    // covers the whole card without distortion.
    Image(
        provider = ImageProvider(R.drawable.tide_empty),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    // Full-size layers stacked over the background, each aligned to its own spot
    Box(GlanceModifier.fillMaxSize(), Alignment.TopStart, TideWidgetSlots.topStart)
    Box(GlanceModifier.fillMaxSize(), Alignment.TopStart, TideWidgetSlots.topStartOverlay)
    Box(GlanceModifier.fillMaxSize(), Alignment.TopEnd, TideWidgetSlots.topEnd)
    Box(GlanceModifier.fillMaxSize(), Alignment.BottomStart, TideWidgetSlots.bottomStart)
    Box(GlanceModifier.fillMaxSize(), Alignment.BottomEnd, TideWidgetSlots.bottomEnd)
    Box(GlanceModifier.fillMaxSize(), Alignment.Center) {
        SectionTitle(title)
    }
    // The title and the bitmap are centered in separate full-size boxes, so they occupy the same
    // spot, and the bitmap box is emitted after the title box.
    Box(GlanceModifier.fillMaxSize(), Alignment.Center) {
        BitmapImage(bitmap = bitmap)
    }
}
