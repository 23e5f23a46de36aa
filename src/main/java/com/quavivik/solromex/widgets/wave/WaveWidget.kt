/*
 * Renders a home-screen Glance widget that shows wave conditions from the shared wave data flow.
 * provideGlance reads the selected data source once, then collects WidgetDataReceiver.waveData
 * inside provideContent. On a success result it takes the hour list from the pair's first element,
 * derives the current hour through helper and the peak-height hour by reduction, and passes both
 * to Content. Content picks the small or medium layout from the widget's exact height, and both
 * layouts format values through helper getters into label, icon and value cells. A failed result
 * shows ErrorLayout with the stored wave name instead.
 */
package com.quavivik.solromex.widgets.wave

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
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.glance.BaseGlanceAppWidget
import com.quavivik.solromex.widgets.glance.ErrorLayout
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import com.quavivik.solromex.widgets.glance.components.ParameterWithValueAndIcon
import com.quavivik.solromex.widgets.glance.components.PremiumOnlyBox
import com.quavivik.solromex.widgets.glance.components.StationNameRow
import briridex.nextstack.com.briridex.R

class WaveWidget : BaseGlanceAppWidget() {
    /**
     * The getter builds a new callback action on each access, carrying the wave tab's tag under
     * tabKey so that WidgetClickActionCallback receives which details tab this widget belongs to.
     * provideGlance attaches this action to the whole content area.
     */
    override val widgetClickAction: Action get() =
        actionRunCallback<WidgetClickActionCallback>(
            actionParametersOf(
                tabKey to DetailsTabTypes.WAVE.tag
            )
        )

    /**
     * Exact mode makes LocalSize report the widget's actual size, which Content relies on to
     * choose between the small and medium layouts.
     */
    override val sizeMode: SizeMode
        get() = SizeMode.Exact

    override suspend fun provideGlance(id: GlanceId) {
        // Read once per provideGlance call, outside the composition, so the peak-hour comparison
        // below keeps using this value even if the preference changes while the content stays
        // active.
        val source = PreferencesUtils.source
        provideContent {
            // Recomposes the widget whenever the receiver emits new wave data; the delegated value
            // is a Result whose success payload is a pair with the hour list first.
            val result by WidgetDataReceiver.waveData.collectAsState()

            GlanceTheme(colors = GlanceThemeColors.colors) {
                PremiumOnlyBox(
                    contentAlignment = Alignment.Center,
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(widgetClickAction)
                ) {
                    Box(GlanceModifier.background(GlanceTheme.colors.background)) {
                        if (result.isSuccess) {
                            // A null payload or null list becomes an empty list before it reaches
                            // helper.
                            val currentWaveData = helper.currentWindWaveData(
                                result.getOrNull()?.first.orEmpty()
                            )
                            // Picks the hour with the highest wave height for the chosen source. A
                            // missing height counts as 0.0, and the strict < keeps the earlier
                            // hour on ties: heights 1.2, none, 1.5, 1.5 pick the third hour.
                            // An empty list gives null.
                            val maxWaveData = result.getOrNull()?.first?.reduceOrNull { maxHour, hour ->
                                (maxHour.waveHeight?.getValueBySource(source)?.second ?: 0.0).let { maxWaveHeight ->
                                    (hour.waveHeight?.getValueBySource(source)?.second ?: 0.0).let { hourWaveHeight ->
                                        if (maxWaveHeight < hourWaveHeight) {
                                            hour
                                        } else {
                                            maxHour
                                        }
                                    }
                                }
                            }
                            Content(currentWaveData, maxWaveData)
                        } else {
                            // Any failure result replaces the whole content, and a missing wave
                            // name gives an empty label.
                            ErrorLayout(PreferencesUtils.waveName ?: "")
                        }
                    }

                }
            }
        }
    }

    @Composable
    private fun Content(currentWaveData: Hour?, maxWaveHeightData: Hour?) {
        // Height alone decides the layout, with 170 dp as the switch point: a widget 120 dp tall
        // gets SmallWidget and one 180 dp tall gets MediumWidget, and width is never checked.
        if (LocalSize.current.height < mediumSize.height) {
            SmallWidget(
                currentWaveData
            )
        } else {
            MediumWidget(currentWaveData, maxWaveHeightData)
        }
    }

    @Composable
    fun SmallWidget(hour: Hour?) {
        // A null hour renders an empty centred box rather than partial data.
        if (hour != null) {
            Column(GlanceModifier.padding(16.dp)) {
                StationNameRow(PreferencesUtils.waveName ?: "")
                Spacer(modifier = GlanceModifier.size(8.dp))
                SmallWidgetInfo(
                    helper.getWaveHeight(hour),
                    helper.getWavePeriod(hour),
                    helper.getWaveDirection(hour)
                )
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { }
        }
    }

    @Composable
    fun MediumWidget(hour: Hour?, maxWaveHeightData: Hour?) {
        // Both hours are required. An empty hour list makes the peak hour null, so in that case
        // the medium layout shows only an empty box whatever the current hour is.
        if (hour != null && maxWaveHeightData != null) {
            Column(
                modifier = GlanceModifier
                    .height(mediumSize.height)
                    .padding(16.dp)
            ) {
                StationNameRow(PreferencesUtils.waveName ?: "")

                // fillMaxHeight together with CenterStart vertically centres the info rows in the
                // space left under the station name.
                Box(
                    modifier = GlanceModifier.fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The fourth argument formats the peak hour's height, while every other value
                    // comes from the current hour.
                    MediumWidgetInfo(
                        helper.getWaveHeight(hour),
                        helper.getWavePeriod(hour),
                        helper.getWaveDirection(hour),
                        helper.getWaveHeight(maxWaveHeightData),
                        helper.getSwellHeight(hour),
                        helper.getSwellPeriod(hour)
                    )
                }
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { }
        }
    }

    @Composable
    private fun SmallWidgetInfo(
        currentHeight: String,
        period: String,
        direction: String
    ) {
        // Three equally weighted cells, separated by 4 dp spacers, split the row width evenly, so
        // each value gets the same share of space whatever the length of its text.
        Row(modifier = GlanceModifier.fillMaxWidth()) {
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_current_height),
                    R.drawable.ic_wave_height_16,
                    currentHeight
                )
            }
            Spacer(GlanceModifier.size(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_period),
                    R.drawable.ic_duration,
                    period
                )
            }
            Spacer(GlanceModifier.size(4.dp))
            Box(modifier = GlanceModifier.defaultWeight()) {
                ParameterWithValueAndIcon(
                    LocalContext.current.getString(R.string.label_direction),
                    R.drawable.ic_direction,
                    direction
                )
            }
        }
    }

    @Composable
    private fun MediumWidgetInfo(
        currentHeight: String,
        period: String,
        direction: String,
        highestHeight: String,
        swell: String,
        swellPeriod: String
    ) {
        Column {
            // Reuses the small layout's row as the top row, so current height, period and
            // direction look the same in both sizes.
            SmallWidgetInfo(currentHeight, period, direction)

            Spacer(modifier = GlanceModifier.size(18.dp))

            // The second row mirrors the first row's weight-and-spacer structure for peak height,
            // swell and swell period.
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.label_highest_height),
                        R.drawable.ic_wave_height_16,
                        highestHeight
                    )
                }
                Spacer(modifier = GlanceModifier.size(4.dp))
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.swell),
                        R.drawable.ic_swell,
                        swell
                    )
                }
                Spacer(modifier = GlanceModifier.size(4.dp))
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParameterWithValueAndIcon(
                        LocalContext.current.getString(R.string.swell_period),
                        R.drawable.ic_swell_period,
                        swellPeriod
                    )
                }
            }
        }
    }

    companion object {
        private val smallSize = DpSize(300.dp, 50.dp)
        /**
         * Only its height is used: as the small/medium switch point in Content and as the medium
         * column height.
         */
        private val mediumSize = DpSize(300.dp, 170.dp)
    }
}
