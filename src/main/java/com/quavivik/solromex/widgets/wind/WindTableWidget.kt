/*
 * Draws a home-screen widget that shows a table of upcoming hourly wind forecast values.
 * provideGlance collects the shared wind state from WidgetDataReceiver and works out a column
 * count from the widget's current width. On success it trims the hours to that count and passes
 * them, with the timezone id, to Content; on failure it shows ErrorLayout. Content stacks a fixed
 * sequence of rows, each starting with a blank 32dp box and then holding one weighted cell per
 * hour. Every row and the outer box run the same widgetClickAction, so a tap anywhere triggers the
 * wind-tab callback.
 */
package com.quavivik.solromex.widgets.wind

import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.GlanceId
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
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
import androidx.glance.background
import kotlin.math.max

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

class WindTableWidget : BaseGlanceAppWidget() {

    companion object {
        /**
         * Slot width per column: the usable widget width is divided by this to decide how many
         * hours fit side by side.
         */
        private val columnMinWidth = 100.dp
    }

    /**
     * Exact mode makes LocalSize.current report the widget's actual size, so the column count in
     * provideGlance follows the user resizing the widget.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact
    /**
     * Runs WidgetClickActionCallback with tabKey mapped to the wind tab tag; the outer box and
     * every table row share this single action.
     */
    override val widgetClickAction: Action
        get() = actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(tabKey to DetailsTabTypes.WIND.tag))

    override suspend fun provideGlance(id: GlanceId) {
        provideContent {
            // Reading the state through a delegate means each new value emitted by windData
            // recomposes the widget content.
            val wind by WidgetDataReceiver.windData.collectAsState()
            val size = LocalSize.current
            // The 30dp is subtracted before dividing, and the result is truncated and floored at
            // 3. For example, 350dp gives (350 - 30) / 100 = 3.2, so 3 columns; 450dp gives 4. A
            // 200dp widget computes 1, but max raises it to 3.
            val columns = max(((size.width - 30.dp) / columnMinWidth).toInt(), 3)

            GlanceTheme(colors = GlanceThemeColors.colors) {
                PremiumOnlyBox(
                    contentAlignment = Alignment.Center,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction)
                ) {
                    Box(modifier = GlanceModifier.background(GlanceTheme.colors.background)) {
                        // wind is a Result. Only a success reaches the table; any failure falls
                        // through to the error layout below.
                        if (wind.isSuccess) {
                            // The success value is a pair: the first element is the hour list and
                            // the second is the timezone id used to format the times. Either one
                            // may be null.
                            val windHours: List<Hour>? = wind.getOrNull()?.first
                            val tz: String? = wind.getOrNull()?.second
                            // Hours from the last hour on, every third entry, one per column
                            val data = windHours?.filter {
                                // The calendar is created inside the lambda, so the "now"
                                // reference is taken again for each hour. It is then moved back by
                                // one hour to form the cutoff.
                                val time = Calendar.getInstance()
                                time.add(Calendar.HOUR, -1)
                                // The comparison is strict, against epoch milliseconds. At 14:20,
                                // for instance, the cutoff is 13:20, so a 13:00 entry is dropped
                                // and a 14:00 entry is kept as the first column.
                                it.date > time.timeInMillis
                            }?.filterIndexed { index, _ -> index % 3 == 0 }
                                ?.take(columns)
                                ?: listOf()

                            // A null timezone becomes an empty string, which is then passed to the
                            // formatter as the target zone for the time row.
                            Content(data, tz ?: "")
                        } else {
                            // Shows the stored wind name, or an empty string when none is saved.
                            ErrorLayout(PreferencesUtils.windName ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the forecast table for the given hours, one column per entry. The number of columns
     * therefore equals hours.size, which provideGlance has already capped at its computed column
     * count. An empty list draws only an empty centred box.
     */
    @Composable
    fun Content(hours: List<Hour>, timezoneId: String) {
        if (hours.isNotEmpty()) {
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(
                        ImageProvider(R.drawable.wind_table_widget_background),
                        ContentScale.Crop,
                    ),
            ) {
                Box(
                    modifier = GlanceModifier
                        .padding(horizontal = 8.dp)
                        .padding(top = 8.dp),
                ) {}
                // Leaves a fixed 8dp gap above the table rows.
                Spacer(modifier = GlanceModifier.size(8.dp))
                // Each item is one table row. They appear in a fixed order: time, air temperature,
                // wind speed, gust, direction, pressure and humidity. Every row iterates the same
                // hours list, so cell i in each row belongs to the same hour.
                LazyColumn(modifier = GlanceModifier.fillMaxWidth()) {
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A leading 32dp spacer of the same width begins every row, which
                            // keeps the hour cells lined up under the header.
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // Parses the hour's time string as TIME_FORMAT_MAIN in Etc/UTC and
                                // reformats it as hours and minutes in timezoneId. A null time is
                                // passed in as an empty string.
                                val dateString = TimeUtils.formatStringDate(
                                    it.time ?: "",
                                    TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                                    TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES,
                                    "Etc/UTC",
                                    timezoneId
                                )
                                // defaultWeight splits the space left after the 32dp spacer evenly
                                // across the cells. Only this header row gets the bordered cell
                                // background and the bold, centred, primary-colour 12sp text.
                                ColumnCell(
                                    modifier = GlanceModifier
                                        .defaultWeight()
                                        .background(ImageProvider(R.drawable.border_widget_cell)),
                                    style = TextStyle(
                                        color = GlanceThemeColors.colors.primary,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    ),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // helper turns each hour into the air temperature text shown in
                                // this row's cell.
                                val dateString = helper.getAirTemperature(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // Same layout as the row above, but each cell shows helper's wind
                                // speed text for the hour.
                                val dateString = helper.getWindSpeed(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // Each cell shows helper's wind gust text for the matching hour.
                                val dateString = helper.getWindGust(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // Each cell shows helper's wind direction text for the matching
                                // hour.
                                val dateString = helper.getWindDirection(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // Each cell shows helper's pressure text for the matching hour.
                                val dateString = helper.getPressure(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                    item {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .clickable(widgetClickAction),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = GlanceModifier.width(32.dp).background(GlanceThemeColors.transparentBackground)) {}
                            hours.forEach {
                                // The last row: each cell shows helper's humidity text for the
                                // matching hour.
                                val dateString = helper.getHumidity(it)
                                ColumnCell(
                                    modifier = GlanceModifier.defaultWeight(),
                                    value = dateString
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when no hour passes the time filter or the list was null. This fills the
            // area with an empty box, leaving the widget's background showing.
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
            }
        }
    }
}
