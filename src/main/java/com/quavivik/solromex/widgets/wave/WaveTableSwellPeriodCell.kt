/*
 * Draws a Glance ColumnCell whose only argument is the swell-period drawable, used as its image
 * resource.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.glance.components.ColumnCell

@Composable
fun WaveTableSwellPeriodCell() {
    ColumnCell(
        imgRes = R.drawable.ic_swell_period
    )
}
