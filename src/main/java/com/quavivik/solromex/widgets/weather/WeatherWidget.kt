/*
 * Renders a home-screen weather widget from the daily forecast that
 * WidgetDataReceiver.forecastDaily publishes as a Result, re-rendering whenever that state
 * changes. A failed result or an empty forecast list shows ErrorLayout with the stored station
 * name. Otherwise the exact widget height picks a one-row small layout or a medium layout with a
 * headline row. The width then sets how many days are shown. Tapping the widget runs
 * WidgetClickActionCallback with the weather tab tag as its parameter.
 */
package com.quavivik.solromex.widgets.weather

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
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
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.util.capitalizeWords
import com.quavivik.solromex.util.rotateWithMatrix
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WeatherInfoItem
import com.quavivik.solromex.widgets.glance.WeatherInfoItemSmall
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import com.quavivik.solromex.widgets.glance.components.StationNameRow

class WeatherWidget : BaseGlanceAppWidget() {

    companion object {
        /**
         * Only the height of mediumSize is read here, as the switch point between the two layouts.
         */
        private val smallSize = DpSize(300.dp, 50.dp)
        private val mediumSize = DpSize(300.dp, 170.dp)

        /**
         * Minimum width per day column, used to turn the widget width into a column count.
         */
        private val smallColumnMinWidth = 50.dp
        private val mediumColumnMinWidth = 70.dp
    }

    /**
     * A new Action is built on each read, passing DetailsTabTypes.WEATHER.tag under tabKey so the
     * callback knows which tab to open.
     */
    override val widgetClickAction: Action get() {
        return actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(tabKey to DetailsTabTypes.WEATHER.tag)
        )
    }

    /**
     * Exact mode makes LocalSize report the widget's real size, which both the layout choice and
     * the column counts depend on.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    override suspend fun provideGlance(id: GlanceId) {
        provideContent {
            // Collecting inside provideContent recomposes the widget each time the receiver's
            // state changes.
            val result = WidgetDataReceiver.forecastDaily.collectAsState()
            GlanceTheme(colors = GlanceThemeColors.colors) {
                PremiumOnlyBox (
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction),
                    contentAlignment = Alignment.Center
                ) {
                    Box(modifier = GlanceModifier.background(GlanceTheme.colors.background)) {
                        if (result.value.isSuccess) {
                            // A success that holds no payload becomes an empty list, which the
                            // size-specific layouts turn into the error layout.
                            val list = result.value.getOrNull()?.first?.list ?: emptyList()
                            Content(list)
                        } else {
                            ErrorLayout(PreferencesUtils.weatherName ?: "")
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun Content(list: List<ForecastDaily>) {
        val size = LocalSize.current
        // Any height under 170dp gets the small layout, so a 120dp-tall widget shows one row,
        // while a 170dp one gets the medium layout.
        if (size.height < mediumSize.height) {
            SmallWidget(list)
        } else {
            MediumWidget(list)
        }
    }

    @Composable
    fun SmallWidget(forecast: List<ForecastDaily>) {
        // An empty list shows the centered error layout instead of a forecast.
        if (forecast.isNotEmpty()) {
            Column(
                modifier = GlanceModifier
                    .padding(8.dp)
            ) {
                StationNameRow(PreferencesUtils.weatherName ?: "")
                Spacer(modifier = GlanceModifier.size(6.dp))
                SmallWidgetInfo(forecast)
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ErrorLayout(PreferencesUtils.weatherName ?: "")
            }
        }
    }

    @Composable
    fun MediumWidget(forecast: List<ForecastDaily>) {
        // The non-empty check here is what lets MediumWidgetInfo read list[0] without a guard.
        if (forecast.isNotEmpty()) {
            Column(
                modifier = GlanceModifier
                    .padding(8.dp)
            ) {
                val name = PreferencesUtils.weatherName ?: ""
                // The extra top and side padding lines the station name up with the 8dp-padded
                // headline row below it.
                Box(modifier = GlanceModifier.padding(top = 4.dp).padding(horizontal = 8.dp)) {
                    StationNameRow(name)
                }
                Spacer(modifier = GlanceModifier.size(6.dp))
                MediumWidgetInfo(forecast)
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ErrorLayout(PreferencesUtils.weatherName ?: "")
            }
        }
    }

    @Composable
    private fun SmallWidgetInfo(list: List<ForecastDaily>) {
        val size = LocalSize.current
        // Integer division of the width, for example 300dp / 50dp gives 6 columns and 400dp gives
        // 8.
        val columns = (size.width / smallColumnMinWidth).toInt()
        // At least six days are requested even when fewer columns fit, and take returns the whole
        // list when it is shorter than the requested count.
        val list = list.take(if (columns < 6) 6 else columns)
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
        ) {
            val type = PreferencesUtils.tempType
            // Each item gets an equal weight so the days share the row width evenly. Every item
            // must carry at least one weather entry for its icon.
            list.forEach { item ->
                WeatherInfoItemSmall(
                    forecastDaily = item,
                    temperatureUnit = type,
                    forecastImgResId = helper.getWeatherImage(item.weather[0].id),
                    modifier = GlanceModifier
                        .defaultWeight()
                )
            }
        }
    }

    @Composable
    private fun MediumWidgetInfo(list: List<ForecastDaily>) {
        val type = PreferencesUtils.tempType
        val speedType = PreferencesUtils.speedType
        val size = LocalSize.current
        // For example, 300dp / 70dp truncates to 4, which is raised to 5 below, while 420dp gives
        // 6.
        val columns = (size.width / mediumColumnMinWidth).toInt()
        val list = list.take(if (columns < 5) 5 else columns)
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The first day drives the headline row: icon, day temperature, description and
                // wind.
                val item = list[0]
                Image(
                    provider = ImageProvider(helper.getWeatherImage(item.weather[0].id)),
                    contentDescription = null,
                    modifier = GlanceModifier.size(30.dp)
                )
                Spacer(modifier = GlanceModifier.size(6.dp))
                Text(
                    text = WeatherConverter.tempValueByKelvin(type, item.temp.day ?: 0.0),
                    maxLines = 1,
                    style = TextStyle(
                        color = GlanceThemeColors.colors.onBackground,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Weighted spacers on both sides center the description column in the space right
                // of the temperature.
                Spacer(modifier = GlanceModifier.defaultWeight())
                Column {
                    val description = item.weather[0].description.capitalizeWords()
                    val speed = WeatherConverter.speedValue(speedType, item.speed)

                    val deg = item.deg.toFloat()

                    val context = LocalContext.current
                    // The wind direction text uses the degrees truncated to an Int, while the
                    // arrow uses the full float value.
                    val degree = WeatherConverter.degreeValue(context, item.deg.toInt())

                    // The rotated drawable is cached per degree value, so recomposition reloads
                    // and rotates the icon only when deg changes. The arrow is turned by deg -
                    // 180, so 90 degrees rotates it by -90.
                    val degIcon = remember(deg) {
                        AppCompatResources.getDrawable(this@WeatherWidget.context, R.drawable.ic_left_arrow)!!
                            .rotateWithMatrix(rotation = deg - 180)
                    }
                    Text(
                        text = description,
                        maxLines = 1,
                        style = TextStyle(
                            color = GlanceThemeColors.colors.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The arrow is tinted with the theme's secondary icon color.
                        Image(
                            provider = ImageProvider(degIcon),
                            contentDescription = null,
                            modifier = GlanceModifier.size(16.dp),
                            colorFilter = ColorFilter.tint(GlanceThemeColors.secondaryIcon)
                        )
                        Spacer(modifier = GlanceModifier.size(4.dp))
                        Text(
                            text = "$degree, $speed",
                            maxLines = 1,
                            style = TextStyle(
                                color = GlanceThemeColors.colors.onBackground,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
                Spacer(modifier = GlanceModifier.defaultWeight())
            }
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth(),
            ) {
                // Each day sits in its own weighted Row, so the item and its trailing spacer share
                // one equal-width slot.
                list.forEachIndexed { index, item ->
                    Row(
                        modifier = GlanceModifier
                            .defaultWeight()
                    ) {
                        WeatherInfoItem(
                            forecastDaily = item,
                            temperatureUnit = type,
                            forecastImgResId = helper.getWeatherImage(item.weather[0].id),
                            modifier = GlanceModifier
                                .defaultWeight()
                        )
                        // Every slot except the last gets a 4dp gap, so no spacing is left
                        // dangling at the right edge.
                        if (index != list.lastIndex) {
                            Spacer(modifier = GlanceModifier.size(4.dp))
                        }
                    }
                }
            }
        }
    }
}
