/*
 * Renders a Glance home-screen widget listing tide highs and lows for the stored tide station and,
 * at the largest size, also sun and moon rise and set times. provideGlance observes two data
 * streams from WidgetDataReceiver and shows the error layout unless both hold a success. Otherwise
 * it passes the first component of each successful value to Content, which picks the small, medium
 * or large layout from the exact widget size. Each layout draws an empty box when the data it
 * needs is null or empty. Every tap runs the same callback with the tide tab key.
 */
package com.quavivik.solromex.widgets.tide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.SizeMode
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

import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.tide.ExtremeType
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.AstronomicalPointItem
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import com.quavivik.solromex.widgets.glance.components.StationNameRow
import com.quavivik.solromex.widgets.glance.components.StationNameRowSmall
import com.quavivik.solromex.widgets.glance.components.WidgetExtremePointItem
import com.quavivik.solromex.widgets.glance.components.WidgetExtremePointItemSmall

class TideWidget : BaseGlanceAppWidget() {

    /**
     * Dp thresholds for Content: it reads mediumSize's width and largeSize's width and height, and
     * compares them with the widget's current size.
     */
    companion object {
        private val smallSize = DpSize(130.dp, 70.dp)
        private val mediumSize = DpSize(300.dp, 70.dp)
        private val largeSize = DpSize(300.dp, 170.dp)
    }

    /**
     * Exact mode makes LocalSize.current report the widget's real size, so Content can choose its
     * layout from actual dimensions.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    /**
     * The getter builds a fresh action on every read. It runs WidgetClickActionCallback with the
     * tide tab tag stored under tabKey, so the callback can open that details tab.
     */
    override val widgetClickAction: Action get() =
        actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(
                tabKey to DetailsTabTypes.TIDE.tag,
            ),
        )

    override suspend fun provideGlance(id: GlanceId) {
        provideContent {
            // Both sources are collected as Compose state, so any new value recomposes the widget
            // content.
            val extremePoints by WidgetDataReceiver.extremePoints.collectAsState()
            val astronomyPoint by WidgetDataReceiver.astronomicalData.collectAsState()
            GlanceTheme(
                colors = GlanceThemeColors.colors,
            ) {
                PremiumOnlyBox(
                    contentAlignment = Alignment.Center,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction),
                ) {
                    Box(modifier = GlanceModifier.background(GlanceTheme.colors.background)) {
                        // Both results must be successes. If either one failed, the error layout
                        // replaces the whole widget, even when the other data could be shown.
                        if (extremePoints.isSuccess && astronomyPoint.isSuccess) {
                            Content(
                                extremePoint = extremePoints.getOrNull()?.first,
                                astronomyPoint = astronomyPoint.getOrNull()?.first
                            )
                        } else {
                            // A missing stored station name is shown as an empty string.
                            ErrorLayout(stationName = PreferencesUtils.tideName.orEmpty())
                        }
                    }
                }
            }
        }
    }


    // Chooses the layout that fits the current widget size.
    @Composable
    fun Content(extremePoint: List<ExtremePoint>?, astronomyPoint: AstronomyPoint?) {
        // The list is read by index: 0 is mediumSize (300 dp wide) and 2 is largeSize (300 x 170
        // dp).
        val widgetSizes = listOf(mediumSize, smallSize, largeSize)
        val size = LocalSize.current
        when {
            // Width of at least 300 dp with height under 170 dp gives the medium layout, for
            // example a 320 x 100 dp widget. Width of at least 300 dp with height of at least 170
            // dp, such as 320 x 200, gives the large layout. Anything narrower than 300 dp, such
            // as 250 x 200, falls through to the small layout.
            size.width >= widgetSizes[0].width && size.height < widgetSizes[2].height ->
                MediumWidget(extremePoint = extremePoint)

            size.width >= widgetSizes[2].width && size.height >= widgetSizes[2].height ->
                LargeWidget(astronomyPoint = astronomyPoint, extremePoint = extremePoint)

            else ->
                SmallWidget(extremePoint = extremePoint)
        }
    }

    @Composable
    fun SmallWidget(extremePoint: List<ExtremePoint>?) {
        // With a null or empty list, the small layout shows only an empty box filling the widget.
        if (extremePoint.isNullOrEmpty().not()) {
            Column(modifier = GlanceModifier.padding(8.dp)) {
                StationNameRowSmall(PreferencesUtils.tideName.orEmpty())
                Spacer(modifier = GlanceModifier.size(4.dp))
                // The check above rules out null, so the non-null assertion cannot throw here.
                SmallWidgetInfo(
                    extremePoints = extremePoint!!,
                )
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {}
        }
    }

    @Composable
    fun MediumWidget(extremePoint: List<ExtremePoint>?) {
        if (extremePoint.isNullOrEmpty().not()) {
            // Top and horizontal padding only, so the bottom of the list can run to the widget's
            // edge.
            Column(
                modifier = GlanceModifier.padding(top = 8.dp).padding(horizontal = 8.dp),
            ) {
                StationNameRowSmall(PreferencesUtils.tideName.orEmpty())
                Spacer(modifier = GlanceModifier.size(2.dp))
                MediumWidgetInfo(
                    extremePoints = extremePoint!!,
                )
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {}
        }
    }

    @Composable
    fun LargeWidget(astronomyPoint: AstronomyPoint?, extremePoint: List<ExtremePoint>?) {
        // The large layout needs both inputs. A missing astronomy point blanks the whole widget,
        // even when tide extremes are present.
        if (astronomyPoint != null && extremePoint.isNullOrEmpty().not()) {
            Column(
                modifier = GlanceModifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                StationNameRow(PreferencesUtils.tideName.orEmpty())
                Spacer(modifier = GlanceModifier.size(8.dp))
                LargeWidgetInfo(
                    astronomyPoint = astronomyPoint,
                    extremePoints = extremePoint!!,
                )
            }
        } else {
            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {}
        }
    }

    @Composable
    private fun SmallWidgetInfo(extremePoints: List<ExtremePoint>) {
        // One row per extreme, in list order. The index-based items call reads each element
        // directly from the list.
        LazyColumn {
            items(extremePoints.size) { index: Int ->
                val extremePoint = extremePoints[index]
                // The time is converted from the tide time format to hours and minutes. The row is
                // flagged high only for ExtremeType.HIGH, so every other type renders as low. Each
                // row carries the widget's click action, so tapping a row opens the same tide tab.
                WidgetExtremePointItemSmall(
                    high = extremePoint.type == ExtremeType.HIGH,
                    time = TimeUtils.formatStringDate(
                        extremePoint.time,
                        TimeUtils.TimeFormat.TIME_FORMAT_TIDE,
                        TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    ),
                    value = helper.getExtremeHeight(extremePoint),
                    modifier = GlanceModifier.clickable(widgetClickAction),
                )
            }
        }
    }

    @Composable
    private fun MediumWidgetInfo(extremePoints: List<ExtremePoint>) {
        // Same per-row mapping as SmallWidgetInfo, but it uses the larger item component.
        // LargeWidgetInfo reuses it for its tide list.
        LazyColumn {
            items(extremePoints.size) { index: Int ->
                val extremePoint = extremePoints[index]
                WidgetExtremePointItem(
                    high = extremePoint.type == ExtremeType.HIGH,
                    time = TimeUtils.formatStringDate(
                        extremePoint.time,
                        TimeUtils.TimeFormat.TIME_FORMAT_TIDE,
                        TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                    ),
                    value = helper.getExtremeHeight(extremePoint),
                    modifier = GlanceModifier.clickable(widgetClickAction),
                )
            }
        }
    }

    @Composable
    private fun LargeWidgetInfo(
        astronomyPoint: AstronomyPoint,
        extremePoints: List<ExtremePoint>,
    ) {
        // Each formatted time is split at the space into its two display parts.
        val sunriseTime = TimeUtils.formatStringDate(
            astronomyPoint.sunrise,
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        // A result such as "6:42 AM" splits into "6:42" and "AM". A result with no space yields
        // the whole string and no second part.
        val moonriseTime = TimeUtils.formatStringDate(
            astronomyPoint.moonrise,
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val sunsetTime = TimeUtils.formatStringDate(
            astronomyPoint.sunset,
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val moonsetTime = TimeUtils.formatStringDate(
            astronomyPoint.moonset,
            TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            // getOrElse falls back to an empty string for a missing part, so a time without a
            // space shows no suffix instead of throwing.
            AstronomicalPointItem(
                icon = R.drawable.ic_sunrise,
                date = sunriseTime.getOrElse(0) { "" },
                suffixDate = sunriseTime.getOrElse(1) { "" },
            )
            Spacer(modifier = GlanceModifier.size(4.dp))
            AstronomicalPointItem(
                icon = R.drawable.ic_moonrise,
                date = moonriseTime.getOrElse(0) { "" },
                suffixDate = moonriseTime.getOrElse(1) { "" },
            )
            // The weighted spacer takes all leftover width. It pushes sunset and moonset to the
            // right edge, while sunrise and moonrise stay on the left.
            Spacer(modifier = GlanceModifier.defaultWeight())
            AstronomicalPointItem(
                icon = R.drawable.ic_sunset,
                date = sunsetTime.getOrElse(0) { "" },
                suffixDate = sunsetTime.getOrElse(1) { "" },
            )
            Spacer(modifier = GlanceModifier.size(4.dp))
            AstronomicalPointItem(
                icon = R.drawable.ic_moonset,
                date = moonsetTime.getOrElse(0) { "" },
                suffixDate = moonsetTime.getOrElse(1) { "" },
            )
        }
        // Below the astronomy row, the tide extremes reuse the medium list rendering, so the large
        // and medium layouts show identical extreme rows.
        Spacer(modifier = GlanceModifier.size(8.dp))
        MediumWidgetInfo(extremePoints = extremePoints)
    }
}
