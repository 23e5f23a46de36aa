/*
 * Fills a home-screen wave forecast widget from data pushed through WidgetDataReceiver.waveData.
 * onUpdate runs the base update, then registerCallbacks starts a collector on widgetScope. Each
 * non-null emission is cut down to future hours by mappingData. The current weather from the first
 * forecast entry and four hourly wave slots are written into one shared RemoteViews, and
 * setWaveHeights sets the bar paddings. The result is then pushed to all instances of this
 * provider through AppWidgetManager. Every emission reuses the same view object, so each render
 * overwrites the values of the previous one.
 */
package com.quavivik.solromex.widgets.wave

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.toPx
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.widgets.BaseWidgetProvider
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.model.WidgetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import com.quavivik.solromex.widgets.wind.weatherIdAt
import java.util.Calendar

class WaveWidgetProvider: BaseWidgetProvider(), KoinComponent {

    /**
     * Built from layout_wave on first access, using the provider's context, then reused for every
     * emission and every update call. Any view field not set again keeps its last value.
     */
    val view by lazy { RemoteViews(context.packageName, R.layout.layout_wave) }

    // Keeps only the hours that are still in the future
    fun mappingData(widgetData: WidgetData): List<Hour> {
        // Input order is kept, and the comparison is strict, so an hour equal to the current
        // millisecond is dropped. For example, at 12:30 the hours 12:00, 13:00 and 14:00 leave
        // [13:00, 14:00]. An empty hours list gives an empty result. The current time is read
        // again on each pass of the loop.
        val hours = arrayListOf<Hour>()
        for (wind in widgetData.windResult.hours) {
            if (TimeUtils.convertStringToLong(
                    wind.time
                )
                > Calendar.getInstance().timeInMillis
            ) {
                hours.add(wind)
            }
        }
        return hours
    }

    private fun registerCallbacks(context: Context) {
        // collect suspends for as long as widgetScope is active, so each later emission on the
        // flow re-renders and re-pushes the widget on the IO dispatcher.
        widgetScope.launch(Dispatchers.IO) {
            WidgetDataReceiver.waveData.collect { widgetData ->
                widgetData?.let {
                    val dayWave = mappingData(it)
                    // The unit preference is read per emission, so a change to it shows up on the
                    // next emission rather than immediately.
                    val tempType = PreferencesUtils.tempType

                    // When no wave id is stored, an empty string is passed to the click setup
                    // instead of null.
                    view.setOnWidgetClickListener(
                        R.id.ivTitle,
                        PreferencesUtils.waveId ?: "",
                        context
                    )

                    view
                        .setPremiumViewVisibility(R.id.tvGetPremium, R.id.ivBlur, context)

                    view
                        .setTextViewText(R.id.label_title, PreferencesUtils.waveName)

                    // The header block uses only the first forecast entry. An empty forecast list
                    // or an empty weather list makes first() throw, which ends the collector.
                    view.setTextViewText(
                        R.id.label_temperature,
                        WeatherConverter.tempValueByKelvin(
                            tempType,
                            it.forecastResult.list.first().main.temp
                        )
                    )

                    view.setTextViewText(
                        R.id.label_description,
                        it.forecastResult.list.first().weather.first().description
                    )

                    view.setTextViewText(
                        R.id.label_degree_and_speed,
                        helper.getSpeedAndDegreeValue(it.forecastResult.list.first().wind)
                    )
                    view.setImageViewResource(
                        R.id.img_weather,
                        helper.getWeatherImage(it.forecastResult.list.first().weather.first().id)
                    )


                    // The four slots read dayWave indices 0 to 3, so at least four future hours
                    // are needed. With three, dayWave[3] throws IndexOutOfBoundsException. With
                    // none, first() throws NoSuchElementException.
                    view.setTextViewText(
                        R.id.label_date_first,
                        TimeUtils.getFormattedDays(dayWave.first().time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_first,
                        helper.getAirTemperature(dayWave.first())
                    )

                    view.setTextViewText(
                        R.id.label_wave_period_first,
                        helper.getWavePeriod(dayWave.first())
                    )
                    view.setTextViewText(
                        R.id.label_wave_direction_first,
                        helper.getWaveDirection(dayWave.first())
                    )
                    view.setTextViewText(
                        R.id.label_wave_height_first,
                        helper.getWaveHeight(dayWave.first())
                    )
                    // The slot icon comes from an id looked up through weatherIdAt on the whole
                    // widget data for that hour, not from the hour object itself.
                    view.setImageViewResource(
                        R.id.img_weather_first,
                        helper.getWeatherImage(it.weatherIdAt(dayWave.first()))
                    )
                    view.setTextViewText(
                        R.id.label_date_second,
                        TimeUtils.getFormattedDays(dayWave[1].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_second,
                        helper.getAirTemperature(dayWave[1])
                    )

                    view.setTextViewText(
                        R.id.label_wave_period_second,
                        helper.getWavePeriod(dayWave[1])
                    )
                    view.setTextViewText(
                        R.id.label_wave_direction_second,
                        helper.getWaveDirection(dayWave[1])
                    )
                    view.setTextViewText(
                        R.id.label_wave_height_second,
                        helper.getWaveHeight(dayWave[1])
                    )
                    view.setImageViewResource(
                        R.id.img_weather_second,
                        helper.getWeatherImage(it.weatherIdAt(dayWave[1]))
                    )
                    view.setTextViewText(
                        R.id.label_date_third,
                        TimeUtils.getFormattedDays(dayWave[2].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_third,
                        helper.getAirTemperature(dayWave[2])
                    )

                    view.setTextViewText(
                        R.id.label_wave_period_third,
                        helper.getWavePeriod(dayWave[2])
                    )
                    view.setTextViewText(
                        R.id.label_wave_direction_third,
                        helper.getWaveDirection(dayWave[2])
                    )
                    view.setTextViewText(
                        R.id.label_wave_height_third,
                        helper.getWaveHeight(dayWave[2])
                    )
                    view.setImageViewResource(
                        R.id.img_weather_third,
                        helper.getWeatherImage(it.weatherIdAt(dayWave[2]))
                    )
                    view.setTextViewText(
                        R.id.label_date_fourth,
                        TimeUtils.getFormattedDays(dayWave[3].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_fourth,
                        helper.getAirTemperature(dayWave[3])
                    )

                    view.setTextViewText(
                        R.id.label_wave_period_fourth,
                        helper.getWavePeriod(dayWave[3])
                    )
                    view.setTextViewText(
                        R.id.label_wave_direction_fourth,
                        helper.getWaveDirection(dayWave[3])
                    )
                    view.setTextViewText(
                        R.id.label_wave_height_fourth,
                        helper.getWaveHeight(dayWave[3])
                    )
                    view.setImageViewResource(
                        R.id.img_weather_fourth,
                        helper.getWeatherImage(it.weatherIdAt(dayWave[3]))
                    )

                    // The array order must match containerHeight1 to containerHeight4 in
                    // setWaveHeights, which reads positions 0 to 3 directly.
                    setWaveHeights(
                        arrayOf(
                            helper.getWaveHeightValue(dayWave[0]).toFloat(),
                            helper.getWaveHeightValue(dayWave[1]).toFloat(),
                            helper.getWaveHeightValue(dayWave[2]).toFloat(),
                            helper.getWaveHeightValue(dayWave[3]).toFloat()
                        ),
                        view
                    )

                    // Passing a ComponentName instead of widget ids applies the same view to every
                    // placed instance of this provider.
                    ComponentName(context, WaveWidgetProvider::class.java).also { widgetCp ->
                        AppWidgetManager.getInstance(context)
                            .updateAppWidget(widgetCp, view)
                    }
                }
            }
        }
    }

    // Scales each bar's top padding relative to the highest wave
    fun setWaveHeights(heights: Array<Float>, views: RemoteViews) {
        // Each bar is scaled against the largest of the four values. The tallest bar always gets a
        // top padding of 110 minus 100, which is 10.
        val maxValue = heights.max()
        val topPaddingZero = 110f

        // Worked example: heights [1, 2, 4, 2] give max 4 and paddings 85, 60, 10 and 60. A
        // smaller wave gets more top padding, so its bar sits lower. For non-negative heights the
        // padding stays between 10 and 110.
        val heightValue1 = topPaddingZero - ((heights[0] / maxValue) * 100f)
        val heightValue2 = topPaddingZero - ((heights[1] / maxValue) * 100f)
        val heightValue3 = topPaddingZero - ((heights[2] / maxValue) * 100f)
        val heightValue4 = topPaddingZero - ((heights[3] / maxValue) * 100f)

        // The padding values are converted by toPx before being applied. Only the top edge is set,
        // and the other three edges are forced to 0.
        views.setViewPadding(R.id.containerHeight1, 0, heightValue1.toPx(), 0, 0)
        views.setViewPadding(R.id.containerHeight2, 0, heightValue2.toPx(), 0, 0)
        views.setViewPadding(R.id.containerHeight3, 0, heightValue3.toPx(), 0, 0)
        views.setViewPadding(R.id.containerHeight4, 0, heightValue4.toPx(), 0, 0)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The base class handles the update first. The view is then filled asynchronously once
        // data arrives on the flow, not within this call.
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        WidgetDataReceiver.waveData_2

        // Each call starts a new launch on widgetScope with its own collector of the shared flow.
        registerCallbacks(context)

    }
}
