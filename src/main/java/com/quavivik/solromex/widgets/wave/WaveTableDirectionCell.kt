/*
 * Draws a Glance ColumnCell whose only argument is the direction drawable, used as its image
 * resource.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableDirectionCell() {
    ColumnCell(
        imgRes = R.drawable.ic_direction
    )
}
