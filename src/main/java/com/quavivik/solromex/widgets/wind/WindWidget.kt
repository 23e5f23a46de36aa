/*
 * Renders a wind home-screen widget with Glance, showing one hour of wind data at small, medium or
 * large detail depending on the widget's current height. provideGlance collects
 * WidgetDataReceiver.windData as state and wraps everything in the theme and a PremiumOnlyBox. On
 * success it asks helper for the current hour's data and hands it to Content; on failure it shows
 * ErrorLayout with the stored wind name. Content compares the height with the companion
 * thresholds, and each size composable formats values through helper. The info blocks nest: the
 * large layout reuses the medium block, which reuses the small row, and a tap anywhere runs
 * WidgetClickActionCallback.
 */
package com.quavivik.solromex.widgets.wind

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.CompassWidget
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.ParameterWithValueAndIcon
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import com.quavivik.solromex.widgets.glance.components.StationNameRow
import briridex.nextstack.com.briridex.R

class WindWidget : BaseGlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's real size, which Content needs for its height
     * comparisons.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    /**
     * A new Action is built on each read of this getter. It carries the WIND tab tag under tabKey
     * as the parameter for WidgetClickActionCallback.
     */
    override val widgetClickAction: Action
        get() = actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(tabKey to DetailsTabTypes.WIND.tag)
        )

    override suspend fun provideGlance(id: GlanceId) {

        provideContent {
            // Reading result through the delegate makes the content recompose whenever windData
            // emits a new Result.
            val result by WidgetDataReceiver.windData.collectAsState()

            GlanceTheme(colors = GlanceThemeColors.colors) {
                PremiumOnlyBox(
                    Alignment.Center,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction),
                ) {
                    Box(modifier = GlanceModifier.background(GlanceTheme.colors.background)) {
                        // A failed Result never reaches Content, so the size composables only deal
                        // with a possibly null hour.
                        if (result.isSuccess) {
                            // A success value that is null, or whose first element is null,
                            // becomes an empty list. helper receives that list and may return
                            // null, which Content passes through unchanged.
                            val hour = helper.currentWindWaveData(result.getOrNull()?.first ?: emptyList())
                            Content(hour)
                        } else {
                            // A missing wind name is shown as an empty string rather than failing.
                            ErrorLayout(PreferencesUtils.windName ?: "")
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun Content(hour: Hour?) {
        // Only the height is compared; the width of the thresholds plays no part here.
        val size = LocalSize.current
        // The three ranges cover every height, so exactly one layout renders. For example, 120dp
        // picks small, 200dp is at least 170 and under 250 so it picks medium, and 250dp or more
        // picks large.
        when {
            size.height < mediumSize.height -> {
                SmallWidget(hour)
            }
            size.height >= mediumSize.height && size.height < largeSize.height -> {
                MediumWidget(hour)
            }
            size.height >= largeSize.height -> {
                LargeWidget(hour)
            }
        }
    }

    @Composable
    fun SmallWidget(hour: Hour?) {
        // A null hour yields an empty full-size Box, so the widget shows only its background and
        // no values.
        hour?.let {
            val windSpeed = helper.getWindSpeed(hour)
            val windGust = helper.getWindGust(hour)
            val direction = helper.getWindDirection(hour)
            Column(GlanceModifier.padding(16.dp)) {
                // The null-to-empty fallback for the station name matches the error path.
                StationNameRow(PreferencesUtils.windName ?: "")
                Spacer(GlanceModifier.size(8.dp))
                SmallWidgetInfo(
                    windSpeed = windSpeed,
                    windGust = windGust,
                    direction = direction
                )
            }
        } ?: Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        }
    }

    @Composable
    fun MediumWidget(hour: Hour?) {
        // Medium adds temperature, pressure and humidity to the three wind values shown in the
        // small layout.
        hour?.let {
            val windSpeed = helper.getWindSpeed(hour)
            val windGust = helper.getWindGust(hour)
            val direction = helper.getWindDirection(hour)
            val airTemperature = helper.getAirTemperature(hour)
            val pressure = helper.getPressure(hour)
            val humidity = helper.getHumidity(hour)
            Column(GlanceModifier.padding(16.dp)) {
                StationNameRow(title = PreferencesUtils.windName ?: "")
                // fillMaxHeight with CenterStart centres the info block vertically in the space
                // left below the station name.
                Box(
                    modifier = GlanceModifier.fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    MediumWidgetInfo(
                        windSpeed = windSpeed,
                        windGust = windGust,
                        direction = direction,
                        temperature = airTemperature,
                        pressure = pressure,
                        humidity = humidity
                    )
                }

            }
        } ?: Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        }
    }

    @Composable
    fun LargeWidget(hour: Hour?) {
        hour?.let {
            // CenterHorizontally centres the compass; the values are read inside the Column scope
            // because LargeWidgetInfo needs ColumnScope.
            Column(GlanceModifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                val windSpeed = helper.getWindSpeed(hour)
                val windGust = helper.getWindGust(hour)
                val direction = helper.getWindDirection(hour)
                val airTemperature = helper.getAirTemperature(hour)
                val pressure = helper.getPressure(hour)
                val humidity = helper.getHumidity(hour)
                // The raw numeric direction drives the compass needle, while direction stays the
                // formatted text shown in the info rows.
                val windDirection = helper.getWindDirectionRawValue(hour)
                StationNameRow(PreferencesUtils.windName ?: "")
                Spacer(GlanceModifier.size(20.dp))
                LargeWidgetInfo(
                    windSpeed = windSpeed,
                    windGust = windGust,
                    direction = direction,
                    directionValue = windDirection,
                    temperature = airTemperature,
                    pressure = pressure,
                    humidity = humidity
                )
            }
        } ?: Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        }
    }

    @Composable
    private fun SmallWidgetInfo(windSpeed: String, windGust: String, direction: String) {
        // Each of the three boxes takes defaultWeight, so they split the width left after the two
        // 4dp spacers into equal thirds.
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_wind_speed),
                    R.drawable.ic_wind,
                    windSpeed)
            }
            Spacer(GlanceModifier.size(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_wind_gusts),
                    R.drawable.ic_gusts,
                    windGust)
            }
            Spacer(GlanceModifier.size(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_direction),
                    R.drawable.ic_direction,
                    direction)
            }
        }
    }

    /**
     * Two rows of three weighted boxes with the same spacers, so the second row's cells line up
     * under the wind row.
     */
    @Composable
    internal fun MediumWidgetInfo(
        windSpeed: String,
        windGust: String,
        direction: String,
        temperature: String,
        pressure: String,
        humidity: String,
    ) {
        Column {
            // Reusing SmallWidgetInfo keeps the wind row identical across the small, medium and
            // large layouts.
            SmallWidgetInfo(
                windSpeed = windSpeed,
                windGust = windGust,
                direction = direction
            )
            Spacer(GlanceModifier.size(18.dp))
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.label_temperature),
                        R.drawable.ic_temperature,
                        temperature)
                }
                Spacer(GlanceModifier.size(4.dp))
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.label_pressure),
                        R.drawable.ic_pressure,
                        pressure)
                }
                Spacer(GlanceModifier.size(4.dp))
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.label_humidity),
                        R.drawable.ic_humidity,
                        humidity)
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.LargeWidgetInfo(
        windSpeed: String,
        windGust: String,
        direction: String,
        directionValue: Double,
        temperature: String,
        pressure: String,
        humidity: String,
    ) {
        // The direction is narrowed from Double to Float for CompassWidget.
        CompassWidget(directionValue.toFloat())
        // The weighted spacer absorbs the spare height, keeping the compass at the top and pushing
        // the value rows to the bottom.
        Spacer(modifier = GlanceModifier.defaultWeight())
        MediumWidgetInfo(
            windSpeed = windSpeed,
            windGust = windGust,
            direction = direction,
            temperature = temperature,
            pressure = pressure,
            humidity = humidity
        )
    }

    companion object {
        /**
         * Only the heights of these sizes are read by Content: under 170dp is small, 170 up to but
         * not including 250dp is medium, and 250dp or more is large.
         */
        private val smallSize = DpSize(300.dp, 50.dp)
        private val mediumSize = DpSize(300.dp, 170.dp)
        private val largeSize = DpSize(300.dp, 250.dp)
    }
}
