/*
 * Draws a Glance ColumnCell whose only argument is the swell drawable, used as its image.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableSwellCell() {
    ColumnCell(
        imgRes = R.drawable.ic_swell
    )
}
