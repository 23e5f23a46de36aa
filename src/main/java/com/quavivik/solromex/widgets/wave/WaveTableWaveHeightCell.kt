/*
 * Draws a Glance ColumnCell whose only argument is the 16-size wave-height drawable, used as its
 * image.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableWaveHeightCell() {
    ColumnCell(
        imgRes = R.drawable.ic_wave_height_16
    )
}
