/*
 * Renders one hour of wind data as a Glance app widget whose layout depends on the widget's
 * height. runWork hands Glance a composition that reads the current Hour? state and passes it to
 * renderAdaptiveHour, which picks one of three draw methods by height thresholds. Each draw method
 * formats the hour into strings through hourFormatter, shows an ImageBanner named by
 * PreferencesUtils.getWindName(), and builds rows of label composables. All three show a centred
 * progress indicator while the state is null. The shared helpers drawLabelRow and drawWindColumn
 * nest, so the larger layouts reuse the rows of the smaller ones.
 */
package widget.wind

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.widgets.glance.GlanceWidgetBase
import app.ui.components.ImageBanner
import components.WindDirectionArrow
import widget.wind.WindInfoRow

class WindHourWidget : GlanceWidgetBase() {

    companion object {
        /**
         * Only the heights of these sizes are read, as thresholds in renderAdaptiveHour; the 300dp
         * widths play no part.
         */
        private val mediumSize = DpSize(300.dp, 170.dp)
        private val expandedSize = DpSize(300.dp, 250.dp)
    }

    /**
     * Exact mode makes LocalSize report the widget's actual size, which the height thresholds
     * below rely on.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    override suspend fun runWork() {
        // currentState is read inside the composition, so the layout is built from whatever hour
        // the widget state holds.
        provideContent {
            renderAdaptiveHour(currentState<Hour?>())
        }
    }

    // Picks the layout from the available widget height.
    @Composable
    private fun renderAdaptiveHour(hour: Hour?) {
        val size = LocalSize.current
        // The ranges are contiguous: a widget 200dp tall takes the middle branch with labels plus
        // the info row, and one exactly 250dp tall already counts as expanded.
        when {
            size.height < mediumSize.height -> drawAdaptiveHour(hour)
            size.height >= mediumSize.height && size.height < expandedSize.height -> drawHourLabels(hour)
            size.height >= expandedSize.height -> drawHourDetails(hour)
        }
    }

    /**
     * Expanded layout: the banner, a 20dp gap, then the direction arrow with the full label column
     * beneath it.
     */
    @Composable
    fun drawHourDetails(hour: Hour?) {
        if (hour != null) {
            Column(
                modifier = GlanceModifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val formatter = hourFormatter
                val windSpeedValue = formatter.formatWindSpeed(hour)
                val gustValue = formatter.formatGust(hour)
                val directionValue = formatter.formatWindDirection(hour)
                val airTemperatureValue = formatter.formatAirTemperature(hour)
                val pressureValue = formatter.formatPressure(hour)
                val humidityValue = formatter.formatHumidity(hour)
                // Degrees come from the second element returned for the selected weather source; a
                // missing direction or source entry draws the arrow at 0.0.
                val directionDegrees = hour.windDirection
                    ?.getValueBySource(PreferencesUtils.getWeatherSource())
                    ?.second ?: 0.0

                // A null stored name becomes an empty string, so ImageBanner always receives a
                // non-null argument.
                val getImage = PreferencesUtils.getWindName() ?: ""
                ImageBanner(getImage)
                Spacer(GlanceModifier.height(20.dp))
                drawWindSummary(
                    windSpeed = windSpeedValue,
                    gust = gustValue,
                    direction = directionValue,
                    value = directionDegrees,
                    airTemp = airTemperatureValue,
                    pressure = pressureValue,
                    humidity = humidityValue
                )
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    /**
     * Middle layout: the banner on top, with the label row and info row pinned to the bottom of
     * the remaining height.
     */
    @Composable
    fun drawHourLabels(hour: Hour?) {
        if (hour != null) {
            val windSpeedVal = hourFormatter.formatWindSpeed(hour)
            val gustVal = hourFormatter.formatGust(hour)
            val dirVal = hourFormatter.formatWindDirection(hour)
            val tempVal = hourFormatter.formatAirTemperature(hour)
            val pressureVal = hourFormatter.formatPressure(hour)
            val humidityVal = hourFormatter.formatHumidity(hour)

            Column(GlanceModifier.padding(16.dp)) {
                val getImage = PreferencesUtils.getWindName() ?: ""
                ImageBanner(getImage)
                // defaultWeight lets this box take the column's leftover height, and BottomCenter
                // places the rows at its bottom edge.
                Box(
                    modifier = GlanceModifier.defaultWeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    drawWindColumn(windSpeedVal, gustVal, dirVal, tempVal, pressureVal, humidityVal)
                }
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    /**
     * Compact layout: the banner and one row of speed, gust and direction labels, leaving out
     * temperature, pressure and humidity.
     */
    @Composable
    fun drawAdaptiveHour(item: Hour?) {
        if (item != null) {
            val windSpeed = hourFormatter.formatWindSpeed(item)
            val maxWindSpeed = hourFormatter.formatGust(item)
            val windDirection = hourFormatter.formatWindDirection(item)

            Column(modifier = GlanceModifier.padding(16.dp)) {
                val getImage = PreferencesUtils.getWindName() ?: ""
                ImageBanner(getImage)
                Spacer(GlanceModifier.height(8.dp))
                drawLabelRow(
                    windSpeed = windSpeed,
                    gust = maxWindSpeed,
                    direction = windDirection
                )
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    /**
     * Declared on ColumnScope so the weighted Spacer can stretch, pushing the label column below
     * the arrow down to the bottom of the column.
     */
    @Composable
    private fun ColumnScope.drawWindSummary(
        windSpeed: String,
        gust: String,
        direction: String,
        value: Double,
        airTemp: String,
        pressure: String,
        humidity: String
    ) {
        WindDirectionArrow(value.toFloat(), 0f, null)
        Spacer(GlanceModifier.defaultWeight())
        drawWindColumn(windSpeed, gust, direction, airTemp, pressure, humidity)
    }

    /**
     * Shared by the middle and expanded layouts: the three-label row, an 18dp gap, then
     * temperature, pressure and humidity in a full-width row.
     */
    @Composable
    private fun drawWindColumn(
        windSpeed: String,
        gust: String,
        direction: String,
        airTemp: String,
        pressure: String,
        humidity: String
    ) {
        Column {
            drawLabelRow(windSpeed, gust, direction)
            Spacer(GlanceModifier.height(18.dp))
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                WindInfoRow(
                    temperature = airTemp,
                    pressure = pressure,
                    humidity = humidity,
                )
            }
        }
    }

    /**
     * Splits the full width into three equal-weight boxes separated by 4dp gaps, so each label
     * gets the same share of the width left over.
     */
    @Composable
    private fun drawLabelRow(windSpeed: String, gust: String, direction: String) {
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            Box(modifier = GlanceModifier.defaultWeight()) {
                WindSpeedLabel(windSpeed)
            }
            Spacer(GlanceModifier.width(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                WindGustLabel(gust)
            }
            Spacer(GlanceModifier.width(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                WindDirectionLabel(direction)
            }
        }
    }
}
