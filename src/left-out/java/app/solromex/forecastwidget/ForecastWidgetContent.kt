/*
 * Draws a home-screen forecast widget from a list of daily forecasts, choosing one of two layouts
 * by the widget's current height. renderContentDefault passes the list to renderForecast, which
 * sends it to either a compact single-row column or a taller grid column. Each column shows a
 * centered spinner when the list is empty. Otherwise it shows a title followed by as many day
 * cells as the width allows. Units and the title text are read from PreferencesUtils during
 * composition, and weather icons come from iconResolver.
 */
package app.solromex.forecastwidget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.UnitFormatter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.solromex.widgets.glance.GlanceWidgetBase
import components.ForecastDailyCompact
import components.ForecastDailyContent
import extensions.formatDescription
import extensions.toRotatedBitmap
import app.ui.components.ThemeColors
import ui.WidgetTitle

class ForecastWidgetContent : GlanceWidgetBase() {
    /**
     * Exact mode makes LocalSize report the widget's real size, which both the height switch and
     * the per-row cell counts depend on.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    companion object {
        private val smallSize = DpSize(width = 300.dp, height = 50.dp)
        /**
         * Only the height is compared, so a widget 169dp tall gets the compact row and one 170dp
         * tall gets the grid, whatever its width.
         */
        private val sizeThreshold = DpSize(width = 300.dp, height = 170.dp)
        private val smallItemWidth = 50.dp
        /**
         * Width budget per grid cell; the compact row uses smallItemWidth instead.
         */
        private val itemWidth = 70.dp
    }

    override suspend fun renderContentDefault() {
        provideContent {
            renderForecast(forecastDaily)
        }
    }

    // Widgets lower than the threshold get the compact single-row layout
    @Composable
    private fun renderForecast(data: List<ForecastDaily>) {
        val size = LocalSize.current
        if (size.height < sizeThreshold.height) {
            renderDailyRowColumn(data)
        } else {
            renderDailyGridColumn(data)
        }
    }

    @Composable
    private fun renderDailyGrid(data: List<ForecastDaily>) {
        // Both unit preferences are read on each composition of the grid and shared by the header
        // and every cell.
        val units = PreferencesUtils.getTemp()
        val speedUnits = PreferencesUtils.getSpeed()
        val size = LocalSize.current

        // For example, 300dp / 70dp gives 4.28, which truncates to 4 and is raised to the floor of
        // 5, while 420dp gives 6. take then returns fewer days if the list is shorter.
        val maxPerRow = (size.width / itemWidth).toInt().coerceAtLeast(5)
        val summaryItems = data.take(maxPerRow)

        Column(modifier = GlanceModifier.fillMaxWidth()) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header describes the first day only. Both callers reach this method only
                // after checking that the list is non-empty, and each day is expected to carry at
                // least one weather entry.
                val daily = data[0]
                Image(
                    provider = ImageProvider(iconResolver.weatherIconRes(daily.weather[0].id)),
                    contentDescription = null,
                    modifier = GlanceModifier.size(30.dp),
                )
                Spacer(modifier = GlanceModifier.size(6.dp))
                Text(
                    text = UnitFormatter.formatTemp(units, daily.temp.day),
                    modifier = GlanceModifier,
                    style = TextStyle(
                        color = ThemeColors.current.textColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    maxLines = 1,
                )
                // Weighted spacers on both sides split the leftover width equally, centering the
                // description column between the temperature and the row's end.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Column {
                    val description = formatDescription(daily.weather[0].description)
                    val windSpeed = UnitFormatter.formatSpeed(speedUnits, daily.speed)
                    val windDeg = daily.deg.toFloat()
                    // The degrees are truncated to an integer for the direction label, so 247.8
                    // becomes 247, while the arrow keeps the fractional angle.
                    val direction = UnitFormatter.formatDirection(LocalContext.current, daily.deg.toInt())
                    // Arrow icon turned to point along the wind direction
                    val windArrow = remember(windDeg) {
                        val drawable = ContextCompat.getDrawable(context, 2131231178)!!
                        // The drawable is turned by the wind angle minus 180 degrees, so a
                        // 90-degree wind rotates it by -90; the bitmap is rebuilt only when
                        // windDeg changes.
                        toRotatedBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight, windDeg - 180)
                    }

                    Text(
                        text = description,
                        modifier = GlanceModifier,
                        style = TextStyle(
                            color = ThemeColors.current.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                        maxLines = 1,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            provider = ImageProvider(windArrow),
                            contentDescription = null,
                            modifier = GlanceModifier.size(16.dp),
                            colorFilter = ColorFilter.tint(
                                ColorProvider(day = Color(0xFF465066), night = Color(0xFFC7C7CC)),
                            ),
                        )
                        Spacer(modifier = GlanceModifier.size(4.dp))
                        Text(
                            text = "$direction, $windSpeed",
                            modifier = GlanceModifier,
                            style = TextStyle(
                                color = ThemeColors.current.textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                            ),
                            maxLines = 1,
                        )
                    }
                }
                Spacer(modifier = GlanceModifier.defaultWeight())
            }

            Row(modifier = GlanceModifier.fillMaxWidth()) {
                // Each cell gets defaultWeight, so the shown days split the full row width evenly
                // whatever their count.
                summaryItems.forEach { item ->
                    val weatherIconRes = iconResolver.weatherIconRes(item.weather[0].id)

                    ForecastDailyContent(
                        item,
                        units,
                        weatherIconRes,
                        GlanceModifier.defaultWeight(),
                    )
                }
            }
        }
    }

    @Composable
    private fun renderDailyRow(data: List<ForecastDaily>) {
        val size = LocalSize.current

        // With 50dp cells and a floor of six, a 250dp widget still requests up to 6 days, and a
        // 400dp widget up to 8.
        val maxPerRow = (size.width / smallItemWidth).toInt().coerceAtLeast(6)
        val summaryItems = data.take(maxPerRow)

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            // Read once per composition and shared by every compact cell.
            val units = PreferencesUtils.getTemp()
            summaryItems.forEach { item ->
                val itemModifier = GlanceModifier.defaultWeight()
                val weatherIconRes = iconResolver.weatherIconRes(item.weather[0].id)

                ForecastDailyCompact(
                    item,
                    units,
                    weatherIconRes,
                    itemModifier,
                )
            }
        }
    }

    @Composable
    fun renderDailyRowColumn(dailyList: List<ForecastDaily>) {
        // With an empty list, no title or row is drawn, and a centered progress indicator fills
        // the widget instead.
        if (dailyList.isNotEmpty()) {
            Column(
                modifier =
                GlanceModifier
                    .padding(8.dp),
            ) {
                // A missing weather name becomes an empty title, so the title slot and spacing
                // stay in place.
                WidgetTitle(PreferencesUtils.getWeatherName() ?: "")

                Spacer(modifier = GlanceModifier.size(6.dp))

                renderDailyRow(dailyList)
            }
        } else {
            Box(
                modifier =
                GlanceModifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                WidgetSingletons.placeholderIcon()
            }
        }
    }

    @Composable
    fun renderDailyGridColumn(dailyList: List<ForecastDaily>) {
        if (dailyList.isNotEmpty()) {
            Column(modifier = GlanceModifier.padding(8.dp)) {
                // The grid's title gets extra top and horizontal inset on top of the column's 8dp
                // padding, unlike the compact layout's title.
                Box(
                    modifier = GlanceModifier.padding(top = 4.dp).padding(horizontal = 8.dp),
                ) {
                    WidgetSingletons.titleText()
                }

                Spacer(modifier = GlanceModifier.size(6.dp))

                renderDailyGrid(dailyList)
            }
        } else {
            // This is the same empty-list fallback as the compact layout, drawn through
            // placeholderText.
            Box(
                modifier =
                GlanceModifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                WidgetSingletons.placeholderText()
            }
        }
    }
}
