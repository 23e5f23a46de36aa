/*
 * Reads the wave name from PreferencesUtils on each composition and shows it in a StationNameRow,
 * using an empty string when it is null.
 */
package com.quavivik.solromex.widgets.wave

import androidx.compose.runtime.Composable
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.widgets.glance.components.StationNameRow

@Composable
fun WaveTableStationName() {
    val waveName = PreferencesUtils.waveName
    StationNameRow(waveName ?: "")
}
