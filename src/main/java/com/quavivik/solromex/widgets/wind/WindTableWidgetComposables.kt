/*
 * Supplies the Glance pieces of a wind table widget: a header row naming the station, an icon-only
 * title for each of seven columns (time, temperature, wind, gusts, direction, pressure, humidity)
 * and a loading spinner in the theme's primary color. Each function renders directly from drawable
 * resources or stored preferences and keeps no state between calls, so callers can place them in
 * any order within their layout.
 */
package com.quavivik.solromex.widgets.wind

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.widgets.glance.components.ColumnCell
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.StationNameRow

import briridex.nextstack.com.briridex.R

object WindTableWidgetComposables {

    @Composable
    internal fun StationName() {
        // The stored station name may be null; orEmpty below still passes a string, so the header
        // row is drawn rather than skipped.
        val name = PreferencesUtils.windName
        StationNameRow(name.orEmpty())
    }

    @Composable
    internal fun TimeColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_time)
    }

    @Composable
    internal fun TemperatureColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_temperature)
    }

    @Composable
    internal fun WindColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_wind)
    }

    @Composable
    internal fun GustsColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_gusts)
    }

    @Composable
    internal fun DirectionColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_direction)
    }

    @Composable
    internal fun PressureColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_pressure)
    }

    @Composable
    internal fun HumidityColumnTitle() {
        ColumnCell(imgRes = R.drawable.ic_humidity)
    }

    @Composable
    internal fun Loader() {
        CircularProgressIndicator(color = GlanceThemeColors.colors.primary)
    }
}
