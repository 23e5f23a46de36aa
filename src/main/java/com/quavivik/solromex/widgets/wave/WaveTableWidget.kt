/*
 * Renders a home-screen Glance widget that shows a small table of upcoming wave and swell
 * forecasts, one column per selected hour. provideGlance collects the wave data state from
 * WidgetDataReceiver. On success it keeps only upcoming hours, takes every third of them and
 * limits the count to what fits the widget width, then passes the list to Content. On failure it
 * shows ErrorLayout with the name stored in PreferencesUtils. Content draws a time header row and
 * five data rows with the same layout, filled from helper's getters. The outer box and every row
 * run the same click action, which passes the wave tab tag to WidgetClickActionCallback.
 */
package com.quavivik.solromex.widgets.wave

import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.ColumnCell
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import kotlin.math.max

/**
 * Widget whose column count depends on its measured width, so it needs the exact-size mode
 * declared below.
 */
internal class WaveTableWidget : BaseGlanceAppWidget() {
    /**
     * With SizeMode.Exact, Glance composes the content for the widget's actual size, so
     * LocalSize.current below is the real width rather than a size bucket, and the column count
     * tracks resizing.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    /**
     * Content recomposes whenever WidgetDataReceiver.waveData emits, because the flow is read
     * through collectAsState inside provideContent.
     */
    override suspend fun provideGlance(id: GlanceId) {
        provideContent {
            // state is a Result whose success value is a nullable pair of the hour list and a
            // timezone id, as the fold below shows.
            val state by WidgetDataReceiver.waveData.collectAsState()

            GlanceTheme(colors = GlanceThemeColors.colors) {
                PremiumOnlyBox(
                    contentAlignment = Alignment.Center,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction),
                ) {
                    Box(
                        modifier = GlanceModifier
                            .background(GlanceTheme.colors.background)
                    ) {
                        // A successful result holding null still takes the success branch: hours
                        // becomes null, windInfo becomes empty and Content shows its empty box,
                        // while the timezone falls back to an empty string.
                        state.fold(
                            onSuccess = {
                                val hours = it?.first
                                val timezoneId = it?.second.orEmpty()
                                val avaliableColumnsCount =
                                    max(
                                        ((LocalSize.current.width.value - 30f) / columnMinWidth.value).toInt(),
                                        3
                                    )
                                // Upcoming hours only, every third one, as many as fit the widget width
                                val windInfo = hours
                                    ?.filter { hour ->
                                        val localDate =
                                            Calendar.getInstance().apply { this.add(Calendar.HOUR, -1) }
                                        // The cutoff is one hour before now, so an entry that
                                        // started within the last hour still shows. For example,
                                        // at 14:20 the cutoff is 13:20, so 13:00 is dropped and
                                        // 14:00 is kept. The filter runs before filterIndexed, so
                                        // the every-third stride counts from the first kept entry
                                        // (kept indices 0, 3, 6 and so on). The column count comes
                                        // from the width minus 30dp, divided by columnMinWidth and
                                        // truncated, with a floor of 3: at 350dp, 320/100 = 3.2
                                        // gives 3; at 460dp it gives 4; at 200dp, 1.7 gives 1,
                                        // which is raised to 3.
                                        hour.date > localDate.timeInMillis
                                    }
                                    ?.filterIndexed { index, _ -> index % 3 == 0 }
                                    ?.take(avaliableColumnsCount)
                                    .orEmpty()
                                Content(windInfo, timezoneId)
                            },
                            onFailure = {
                                val value = PreferencesUtils.waveName
                                ErrorLayout(stationName = value.orEmpty())
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the sizing constant shared by the column-count calculation.
     */
    companion object {
        /**
         * Minimum width per data column, used as the divisor when working out how many hours fit;
         * a smaller value gives more columns at the same width.
         */
        internal val columnMinWidth: Dp = 100.dp
    }

    /**
     * Each read builds the click action anew. tabKey, from the base class, carries
     * DetailsTabTypes.WAVE.tag as the only parameter to WidgetClickActionCallback. The outer box
     * and every table row use this action.
     */
    override val widgetClickAction: Action
        get() = actionRunCallback<WidgetClickActionCallback>(
            parameters = actionParametersOf(
                tabKey to DetailsTabTypes.WAVE.tag
            )
        )

    /**
     * Lays out one column per entry in hours and one row per quantity, in this order: time, wave
     * period, wave direction, wave height, swell height, swell period. An empty list produces only
     * a blank centered box.
     */
    @Composable
    internal fun Content(hours: List<Hour>, timezoneId: String) {
        if (hours.isNotEmpty()) {
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(
                        imageProvider = ImageProvider(R.drawable.wind_table_widget_background),
                        contentScale = ContentScale.Crop
                    )
            ) {
                Box(GlanceModifier.padding(horizontal = 16.dp).padding(top = 16.dp)) {
                }
                Spacer(modifier = GlanceModifier.size(12.dp))
                // Each item is one full-width table row. Because every row holds the same number
                // of weighted cells after the same leading box, the cells line up into columns
                // across the rows.
                LazyColumn(
                    modifier = GlanceModifier.fillMaxWidth(),
                ) {
                    // Header row with each hour's time. TimeUtils converts it from the main format
                    // in Etc/UTC into hours and minutes in the data's timezone. A null time is
                    // passed as an empty string.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 32dp blank leading box appears in every row, so all rows shift
                            // by the same amount and the columns stay aligned.
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            // defaultWeight splits the row width left after the 32dp box equally
                            // among the cells. Only this header row gives its cells the border
                            // drawable and the bold primary-colour text style.
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier
                                        .defaultWeight()
                                        .background(
                                            imageProvider = ImageProvider(R.drawable.border_widget_cell)
                                        ),
                                    style = TextStyle(
                                        color = GlanceThemeColors.colors.primary,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    ),
                                    value = TimeUtils.formatStringDate(
                                        date = it.time.orEmpty(),
                                        fromFormat = TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                                        toFormat = TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                                        fromTimezoneId = "Etc/UTC",
                                        toTimezoneId = timezoneId
                                    )
                                )
                            }
                        }
                    }
                    // Wave period row: one cell per hour, with the value from
                    // helper.getWavePeriod.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = helper.getWavePeriod(it)
                                )
                            }
                        }
                    }
                    // Wave direction row, with values from helper.getWaveDirection.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = helper.getWaveDirection(it)
                                )
                            }
                        }
                    }
                    // Wave height row, with values from helper.getWaveHeight.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = helper.getWaveHeight(it)
                                )
                            }
                        }
                    }
                    // Swell height row, with values from helper.getSwellHeight.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = helper.getSwellHeight(it)
                                )
                            }
                        }
                    }
                    // Swell period row and last row of the table, with values from
                    // helper.getSwellPeriod.
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = GlanceModifier
                                    .width(32.dp)
                                    .background(GlanceThemeColors.transparentBackground)
                            ) {}
                            hours.forEach {
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = helper.getSwellPeriod(it)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when no upcoming hours remain after filtering, or when the success value was
            // null. This box has no content, so only the outer box's theme background shows.
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
            }
        }
    }
}
