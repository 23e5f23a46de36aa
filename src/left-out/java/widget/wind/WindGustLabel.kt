/*
 * Shows the gust value as a KeyValueRow with the wind gust icon, labelled by the wind_max_speed
 * string resource.
 */
package widget.wind

import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import com.quavivik.solromex.R
import components.KeyValueRow

@Composable
fun WindGustLabel(value: String) {
    val context = LocalContext.current
    KeyValueRow(R.drawable.ic_wind_gust, 0, context.getString(R.string.wind_max_speed), value, null)
}
