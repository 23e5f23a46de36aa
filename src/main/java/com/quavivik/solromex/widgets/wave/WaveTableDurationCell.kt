/*
 * Draws a Glance ColumnCell whose only argument is the duration drawable, used as its image
 * resource.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableDurationCell() {
    ColumnCell(
        imgRes = R.drawable.ic_duration
    )
}
