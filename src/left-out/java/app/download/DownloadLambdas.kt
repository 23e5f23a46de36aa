/*
 * Holds one composable overlay per download state, each run inside a BoxScope so it can position
 * itself with align. Default draws nothing, Downloading draws a thin spinner, Downloaded a small
 * icon, OutOfDate a 4dp dot and Unavailable a bold text badge. The icon and the badge use offsets
 * to reach past the box's top-end corner.
 */
package app.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object DownloadLambdas
{
    // Empty, so the default state adds no overlay.
    val defaultLambda: @Composable BoxScope.() -> Unit = {}

    val downloadingLambda: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.padding(8.dp),
            color = colorResource(R.color.mediumFourGray),
            strokeWidth = 1.5.dp
        )
    }

    // The 14dp icon is shifted 4dp right and 4dp up from the top-end corner, so it overhangs the
    // box edge.
    val downloadedLambda: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(2131231258),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .offset(4.dp, (-4).dp)
                .align(Alignment.TopEnd)
        )
    }

    // Padding comes before background and size, so the rounded 4dp dot sits 4dp inside the corner
    // rather than touching it.
    val outOfDateLambda: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.TopEnd)
                .background(colorResource(2131099765), RoundedCornerShape(4.dp))
                .size(4.dp)
        )
    }

    // The positional arguments after the modifier are the text color and an 8sp font size.
    // Background is applied before padding, so the colored pill includes the 4dp by 1dp padding
    // around the text.
    val unavailableLambda: @Composable BoxScope.() -> Unit = {
        Text(
            stringResource(R.string.label),
            modifier = Modifier
                .absoluteOffset(6.dp, (-4).dp)
                .align(Alignment.TopEnd)
                .background(colorResource(2131099762), RoundedCornerShape(6.dp))
                .padding(horizontal = 4.dp, vertical = 1.dp),
            colorResource(R.color.darkNavyBlue),
            8.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
