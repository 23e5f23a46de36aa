/*
 * Holds five prebuilt composable lambdas for a Glance surface: one draws a small fixed icon, and
 * the other four each render a localized string as 12sp text colored by textStyle. The four text
 * lambdas differ only in the resource they read and in which single side gets 6dp of padding (top,
 * end, bottom or start), so a caller can choose the one that spaces itself away from a given
 * neighbour.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

object SettingsComposables
{
    // Decorative icon: contentDescription is null, so accessibility services skip it, and its size
    // is fixed at 12dp whatever its container offers.
    val lambda1: @Composable () -> Unit = { Image(ImageProvider(R.drawable.ic_wave),
        contentDescription = null,
        modifier = GlanceModifier.size(12.dp), contentScale = ContentScale.b()) }
    val lambda2: @Composable () -> Unit = {
        Text(stringResource(R.string.am_current_lat_lon),
             modifier = GlanceModifier.padding(top = 6.dp),
             style = TextStyle(textStyle, 12.sp)
        ) }
    val lambda3: @Composable () -> Unit = {
        Text(stringResource(2132017404),
             modifier = GlanceModifier.padding(end = 6.dp),
             style = TextStyle(textStyle, 12.sp)
            ) }
    val lambda4: @Composable () -> Unit = {
        Text(stringResource(2132017495),
             modifier = GlanceModifier.padding(bottom = 6.dp),
             style = TextStyle(textStyle, 12.sp)) }
    val lambda5: @Composable () -> Unit = {
        Text(stringResource(2132017539),
             modifier = GlanceModifier.padding(start = 6.dp),
             style = TextStyle(textStyle, 12.sp)) }
}
