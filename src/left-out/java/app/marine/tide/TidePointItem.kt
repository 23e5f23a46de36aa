/*
 * Renders one tide extreme, a high or a low, as a Compose row of three equal cells: a tinted
 * triangle with a High/Low label, the clock time, and the height in the chosen length unit. The
 * extreme's type sets the triangle's rotation, its tint and the label text. When showLabel is
 * false, every text is blanked and the icon is made transparent, but nothing is removed, so hidden
 * rows keep the same height and column alignment. The time string sits in remembered state, and an
 * effect fills it after the first composition.
 */
package app.marine.tide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavivik.core.utils.UnitFormatter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.tide.ExtremeType
import dimens.labelTextSize
import java.text.SimpleDateFormat
import java.util.Date
import app.model.LengthUnit

@Composable
fun DrawExtremePoint(point: ExtremePoint, heightUnit: LengthUnit, showLabel: Boolean, showHeight: Boolean) {
    // A low tide reuses the same triangle image turned by half a turn, so it points the opposite
    // way to the high-tide marker.
    val angle = when (point.type) {
        ExtremeType.HIGH -> 0f
        ExtremeType.LOW -> 180f
    }

    val color = when (point.type) {
        ExtremeType.HIGH -> colorResource(id = R.color.colorAccent)
        ExtremeType.LOW -> colorResource(id = R.color.colorAccentLight)
    }

    val label = when (point.type) {
        ExtremeType.HIGH -> stringResource(id = R.string.high)
        ExtremeType.LOW -> stringResource(id = R.string.low)
    }

    Row {
        // Each of the three cells has weight 1f, so they split the row width equally whatever
        // their text length.
        Row(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.triangle),
                contentDescription = null,
                // The icon stays in the layout but is fully transparent while the label is hidden
                colorFilter = if (showLabel) {
                    ColorFilter.tint(color)
                } else {
                    ColorFilter.tint(Color.g().copy(alpha = 0f))
                },
                modifier = Modifier
                    .size(24.dp)
                    .then(
                        if (angle != 0f) {
                            Modifier.graphicsLayer(rotationZ = angle)
                        } else {
                            Modifier
                        }
                    )
            )
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = if (showLabel) label else "",
                fontSize = labelTextSize().sp,
                maxLines = 1,
                style = MaterialTheme.typography.c()
            )
        }

        Row(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.a(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This starts empty, so the first frame shows a blank time until the effect below has
            // run.
            val time = remember { mutableStateOf("") }
            Text(
                text = if (showLabel) time.value else "",
                fontSize = labelTextSize().sp,
                fontWeight = FontWeight.e(),
                maxLines = 1,
                style = MaterialTheme.typography.c()
            )
            // The effect is keyed on point, so the time is recomputed whenever a different extreme
            // is shown. dt is in seconds and is scaled to milliseconds: dt = 3600 becomes
            // 3,600,000 ms, which prints as "01:00" when the default time zone is UTC.
            LaunchedEffect(point) {
                time.value = SimpleDateFormat("HH:mm").format(Date(point.dt * 1000L))
            }
        }

        Box(modifier = Modifier.weight(1f).align(Alignment.CenterVertically)) {
            // A missing height is formatted as 0.0 rather than left empty.
            Text(
                text = if (showLabel) UnitFormatter.formatHeight(heightUnit, point.height ?: 0.0) else "",
                modifier = Modifier.align(Alignment.b()),
                fontSize = labelTextSize().sp,
                maxLines = 1,
                style = MaterialTheme.typography.c()
            )
        }
    }
}
