/*
 * Reads PreferencesUtils.weatherName on each composition and shows it in a StationNameRow, passing
 * an empty title when the value is null.
 */
package com.quavivik.solromex.widgets.weather

import androidx.compose.runtime.Composable

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.widgets.glance.components.StationNameRow

@Composable
fun WeatherWidgetStationName() {
    val stationName = PreferencesUtils.weatherName
    StationNameRow(title = stationName.orEmpty())
}
