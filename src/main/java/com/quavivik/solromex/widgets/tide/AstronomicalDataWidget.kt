/*
 * Renders a Glance home-screen widget that shows sunrise, sunset, moonrise and moonset times for
 * the station name kept in PreferencesUtils. provideGlance collects the shared astronomicalData
 * state, applies the theme, wraps the content in PremiumOnlyBox, and shows ErrorLayout when the
 * result is a failure. Otherwise Content picks a small or medium layout from the current widget
 * width. Both layouts reformat each time with TimeUtils, split it on spaces, and pass the pieces
 * to item composables. A tap anywhere runs WidgetClickActionCallback with the TIDE tab tag as a
 * parameter.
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size

import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.AstronomicalPointItem
import com.quavivik.solromex.widgets.glance.components.AstronomicalPointItemSmall
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import com.quavivik.solromex.widgets.glance.components.StationNameRow
import com.quavivik.solromex.widgets.glance.components.StationNameRowSmall

class AstronomicalDataWidget : BaseGlanceAppWidget() {
    /**
     * Exact mode composes the content for the widget's real size, so LocalSize in Content reports
     * the actual width that the layout choice is based on.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    companion object {
        private val smallSize = DpSize(120.dp, 70.dp)
        /**
         * Only the width of this size is read, as the breakpoint between the small and medium
         * layouts.
         */
        private val mediumSize = DpSize(240.dp, 70.dp)
    }

    override suspend fun provideGlance(id: GlanceId) {
        provideContent {
            // Delegating to collectAsState recomposes the widget whenever WidgetDataReceiver
            // publishes a new astronomy result.
            val astronomyPoint by WidgetDataReceiver.astronomicalData.collectAsState()
            GlanceTheme(
                colors = GlanceThemeColors.colors,
            ) {
                // The click modifier is on the full-size outer box, so the whole widget area
                // triggers widgetClickAction, including the error and empty states.
                val modifier = GlanceModifier.fillMaxSize().clickable(widgetClickAction)
                PremiumOnlyBox(Alignment.Center, modifier) {
                    Box(GlanceModifier.background(GlanceTheme.colors.background)) {
                        // A failed result shows the error layout with the saved station name, or
                        // an empty name when none is stored. A success whose value is null still
                        // goes to Content, which then draws an empty box.
                        if (!astronomyPoint.isSuccess) {
                            ErrorLayout(PreferencesUtils.tideName.orEmpty())
                        } else {
                            // Only the first component of the successful value is shown.
                            Content(astronomyPoint.getOrNull()?.first)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun Content(point: AstronomyPoint?) {
        val size = LocalSize.current
        // The comparison is strict. A width of 200dp gives the small layout, while exactly 240dp
        // or more gives the medium one.
        if (size.width < mediumSize.width) {
            SmallWidget(point)
        } else {
            MediumWidget(point)
        }
    }

    @Composable
    fun SmallWidget(point: AstronomyPoint?) {
        // When point is null, an empty full-size box is drawn in place of the station row and
        // times.
        point?.let {
            Column(GlanceModifier.padding(8.dp)) {
                StationNameRowSmall(PreferencesUtils.tideName.orEmpty())
                Spacer(GlanceModifier.size(4.dp))
                SmallWidgetInfo(it)
            }
        } ?: Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = {}
        )
    }

    @Composable
    fun MediumWidget(point: AstronomyPoint?) {
        point?.let {
            Column(
                GlanceModifier.padding(vertical = 12.dp).padding(horizontal = 12.dp)
            ) {
                StationNameRow(PreferencesUtils.tideName.orEmpty())
                Spacer(GlanceModifier.size(6.dp))
                MediumWidgetInfo(it)
            }
        } ?: Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = {}
        )
    }

    @Composable
    private fun ColumnScope.SmallWidgetInfo(point: AstronomyPoint) {
        // Splitting on a space separates the time from any trailing part. If the formatted text
        // were "6:42 AM", the parts would be the time "6:42" and the suffix "AM". With no space,
        // the suffix falls back to an empty string through getOrNull(1).orEmpty().
        val sunrise = TimeUtils.formatStringDate(
            date = point.sunrise,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val moonrise = TimeUtils.formatStringDate(
            date = point.moonrise,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val sunset = TimeUtils.formatStringDate(
            date = point.sunset,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val moonset = TimeUtils.formatStringDate(
            date = point.moonset,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        // defaultWeight lets this column take the height left under the station row, and
        // CenterVertically centres the two rows inside it.
        Column(
            GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The small layout pairs sunrise with sunset in the first row and moonrise with
            // moonset in the second. The medium layout groups them the other way.
            Row(GlanceModifier.fillMaxWidth()) {
                AstronomicalPointItemSmall(
                    icon = R.drawable.ic_sunrise,
                    date = sunrise.firstOrNull().orEmpty(),
                    suffixDate = sunrise.getOrNull(1).orEmpty()
                )
                // The weighted spacer absorbs the free width, which pushes the second item to the
                // right edge of the row.
                Spacer(GlanceModifier.defaultWeight())
                AstronomicalPointItemSmall(
                    icon = R.drawable.ic_sunset,
                    date = sunset.firstOrNull().orEmpty(),
                    suffixDate = sunset.getOrNull(1).orEmpty()
                )
            }
            Spacer(GlanceModifier.size(4.dp))
            Row(GlanceModifier.fillMaxWidth()) {
                AstronomicalPointItemSmall(
                    icon = R.drawable.ic_moonrise,
                    date = moonrise.firstOrNull().orEmpty(),
                    suffixDate = moonrise.getOrNull(1).orEmpty()
                )
                Spacer(GlanceModifier.defaultWeight())
                AstronomicalPointItemSmall(
                    icon = R.drawable.ic_moonset,
                    date = moonset.firstOrNull().orEmpty(),
                    suffixDate = moonset.getOrNull(1).orEmpty()
                )
            }

        }
    }

    @Composable
    private fun ColumnScope.MediumWidgetInfo(point: AstronomyPoint) {
        // This uses the same format-and-split step as the small layout. Changes to the time format
        // must keep the space separator, or the suffix will always be empty.
        val sunrise = TimeUtils.formatStringDate(
            date = point.sunrise,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val moonrise = TimeUtils.formatStringDate(
            date = point.moonrise,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val sunset = TimeUtils.formatStringDate(
            date = point.sunset,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        val moonset = TimeUtils.formatStringDate(
            date = point.moonset,
            fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
            toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
        ).split(" ")
        Column(
            GlanceModifier.fillMaxWidth().defaultWeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(GlanceModifier.fillMaxWidth()) {
                // Each item gets defaultWeight, so the two items in a row share the width equally,
                // with a fixed 4dp gap between them.
                AstronomicalPointItem(
                    icon = R.drawable.ic_sunrise,
                    date = sunrise.firstOrNull().orEmpty(),
                    modifier = GlanceModifier.defaultWeight(),
                    prefixText = "Sunrise",
                    suffixDate = sunrise.getOrNull(1).orEmpty()
                )
                Spacer(GlanceModifier.size(4.dp))
                AstronomicalPointItem(
                    icon = R.drawable.ic_moonrise,
                    date = moonrise.firstOrNull().orEmpty(),
                    modifier = GlanceModifier.defaultWeight(),
                    prefixText = "Moonrise",
                    suffixDate = moonrise.getOrNull(1).orEmpty()
                )
            }
            Spacer(GlanceModifier.size(4.dp))
            Row(GlanceModifier.fillMaxWidth()) {
                AstronomicalPointItem(
                    icon = R.drawable.ic_sunset,
                    date = sunset.firstOrNull().orEmpty(),
                    modifier = GlanceModifier.defaultWeight(),
                    prefixText = "Sunset",
                    suffixDate = sunset.getOrNull(1).orEmpty()
                )
                Spacer(GlanceModifier.size(4.dp))
                AstronomicalPointItem(
                    icon = R.drawable.ic_moonset,
                    date = moonset.firstOrNull().orEmpty(),
                    modifier = GlanceModifier.defaultWeight(),
                    prefixText = "Moonset",
                    suffixDate = moonset.getOrNull(1).orEmpty()
                )
            }

        }
    }

    /**
     * A new action is built on each access. It passes the TIDE details tab tag under tabKey as an
     * action parameter to WidgetClickActionCallback.
     */
    override val widgetClickAction: Action
        get() = actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(tabKey to DetailsTabTypes.TIDE.tag)
        )
}
