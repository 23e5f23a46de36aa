/*
 * Builds a Glance wind banner: a wind arrow bitmap scaled to the banner height, plus a direction
 * label, both derived from the same width value and handed to BannerContent inside a padded square
 * box. A small helper reads strings through the Glance context.
 */
package app.ui.components

import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.layout.size
import app.common.FragmentViewFinder
import com.quavivik.core.utils.formatWindDirection

@Composable
fun drawBannerImage(width: Float, sizeBg: Float = 129f, modifier: GlanceModifier = GlanceModifier) {
    val ctx = LocalContext.current
    // Only width is a key here, so the bitmap is rebuilt when width changes and reused otherwise.
    val windArrowBitmap = remember(width) {
        // The !! throws if this drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.wind_direction_arrow)!!
        // Converts sizeBg from dp to pixels, e.g. 129 dp at density 2 gives 258 px.
        val sizePx =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeBg, ctx.resources.displayMetrics).toInt()
        // Width keeps the drawable's aspect ratio with integer division, e.g. intrinsic 48x96 and
        // 258 px gives 48*258/96 = 129.
        FragmentViewFinder.drawableToBitmap(
            drawable,
            drawable.getIntrinsicWidth() * sizePx / drawable.getIntrinsicHeight(),
            sizePx,
            width)
    }
    // toInt() truncates, e.g. 45.9 becomes 45.
    val windDirectionText = formatWindDirection(ctx, width.toInt())
    // The box is sizeBg dp square with 8 dp inset on every side.
    Box(modifier = modifier.size(sizeBg.dp).padding(8.dp)) {
        BannerContent(windDirectionText, windArrowBitmap)
    }
}

/**
 * Looks up the string through Glance's LocalContext.
 */
@Composable
fun stringResource(@StringRes id: Int): String = LocalContext.current.getString(id)
