/*
 * Draws a Glance ColumnCell whose only argument is the time drawable, used as its image.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableTimeCell() {
    ColumnCell(
        imgRes = R.drawable.ic_time
    )
}
