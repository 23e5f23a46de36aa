/*
 * Draws a 30dp rounded download button whose fill, icon tint and corner overlay depend on the
 * download state. DownloadButton forwards to DownloadButtonContent. That function picks its colors
 * by whether the state is Downloaded and picks one overlay lambda per state. It draws the overlay
 * last in the outer Box, so the overlay appears above the button. While the state is Downloading,
 * no icon button is drawn, so taps do nothing.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.features.view.download.ComposableSingletonsDownloadButtonViewKt
import com.quavivik.solromex.features.view.download.DownloadButtonState as DownloadState

@Composable
fun DownloadButton(state: DownloadState, onClick: () -> Unit)
{
    DownloadButtonContent(state, onClick = onClick)
}

@Composable
private fun DownloadButtonContent(state: DownloadState, modifier: Modifier = Modifier, onClick: () -> Unit)
{
    // Only Downloaded gets the seafoam fill; every other state, including OutOfDate and
    // Unavailable, uses orange.
    val buttonColor = when (state == DownloadState.Downloaded) {
        true -> colorResource(R.color.seafoamBlue) // Downloaded
        else -> colorResource(R.color.mediumOrange) // Undownloaded
    }

    // This color tints the icon; the border drawn below stays seafoam in every state.
    val borderColor = when (state == DownloadState.Downloaded) {
        true -> colorResource(R.color.darkNavyBlue) // Downloaded
        else -> colorResource(R.color.mediumFourGray) // Undownloaded
    }

    // This when is used as an expression with no else branch, so it must list every DownloadState
    // value.
    val lambda = when (state) {
        DownloadState.Downloaded -> ComposableSingletonsDownloadButtonViewKt.`lambda-3`
        DownloadState.Default -> ComposableSingletonsDownloadButtonViewKt.`lambda-1`
        DownloadState.Downloading -> ComposableSingletonsDownloadButtonViewKt.`lambda-2`
        DownloadState.OutOfDate -> ComposableSingletonsDownloadButtonViewKt.`lambda-4`
        DownloadState.Unavailable -> ComposableSingletonsDownloadButtonViewKt.`lambda-5`
    }

    // Padding comes before size, so the button stays 30dp, and the 4dp top and 6dp end margins
    // leave room for overlays offset past its top-end corner.
    Box(modifier = modifier.padding(top = 4.dp, end = 6.dp).size(30.dp)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(buttonColor, RoundedCornerShape(4.dp))
                .border(1.dp, colorResource(R.color.seafoamBlue), RoundedCornerShape(4.dp))
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // While Downloading, the inner box stays empty, with neither an icon nor a click
            // target.
            when (state != DownloadState.Downloading) {
                true -> IconButton(
                    onClick = onClick, modifier = Modifier.size(20.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.outline_download_24),
                        contentDescription = "Download",
                        tint = borderColor
                    )
                }
                else -> {}
            }

        }
        // Called last so the overlay draws above the button and aligns to the 30dp area's top-end
        // corner.
        lambda()
    }
}
