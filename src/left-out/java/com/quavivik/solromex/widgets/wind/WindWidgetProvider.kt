/*
 * Renders the wind home-screen widget from data published by WidgetDataReceiver. Each onUpdate
 * asks the receiver for wind data and starts a coroutine that collects its windData flow. Every
 * non-null emission is cut down to the forecast hours still ahead. When at least four remain, one
 * shared RemoteViews is filled and pushed to every placed instance of this provider. The header
 * shows the first forecast step's conditions, and four slots show the next four future hours, each
 * with an icon that weatherIdAt picks from the forecast step closest in time.
 */
package com.quavivik.solromex.widgets.wind

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews

import briridex.nextstack.com.briridex.R

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.widgets.BaseWidgetProvider
import com.quavivik.solromex.widgets.WidgetDataReceiver
import com.quavivik.solromex.widgets.model.WidgetData

import java.util.Calendar
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

// A slot's icon is the forecast step nearest the slot's hour, so it matches the row's values. The
// wave widget's slots take theirs here too.
internal fun WidgetData.weatherIdAt(hour: Hour): Int? = forecastResult.list
    .minByOrNull { abs(it.dt * 1000 - TimeUtils.convertStringToLong(hour.time)) }?.weather?.first()?.id

/**
 * widgetScope, helper and the click and premium setters used below come from BaseWidgetProvider.
 */
class WindWidgetProvider : BaseWidgetProvider(), KoinComponent {

    /**
     * Created on first access and then reused by every emission, so each run overwrites the same
     * view ids in one RemoteViews rather than building a new one.
     */
    private val view: RemoteViews by lazy {
        RemoteViews(context.packageName, R.layout.layout_wind)
    }

    // Keeps only the hours that are still in the future.
    private fun mappingData(widgetData: WidgetData): List<Hour> {
        // The clock is read again for each hour and the test is strict, so an hour exactly at now
        // is dropped, and order follows windResult.hours. Example: hours 10:00, 11:00 and 12:00
        // checked at 10:30 give 11:00 and 12:00.
        val temp = mutableListOf<Hour>()
        widgetData.windResult.hours.forEach { forecast ->
            if (TimeUtils.convertStringToLong(forecast.time) > Calendar.getInstance().timeInMillis) {
                temp.add(forecast)
            }
        }
        return temp
    }

    private fun registerCallbacks(context: Context) {
        // Runs on Dispatchers.IO in widgetScope, so the collector lives as long as that scope and
        // redraws the widget for each new value of windData.
        widgetScope.launch(Dispatchers.IO) {
            WidgetDataReceiver.windData.collect { data ->
                data?.let { widgetData ->
                    val hours = mappingData(widgetData)
                    // With fewer than four future hours, no view is changed and updateAppWidget is
                    // not called, so the widget keeps its last pushed content.
                    if (hours.size < 4) return@let
                    // Preferences are read on each emission, so a changed temperature type or wind
                    // name shows on the next data push.
                    val typeTemp = PreferencesUtils.tempType
                    val randomId = PreferencesUtils.windId ?: ""
                    // The title image is the click target, and windId is passed through as the
                    // widget's id, with an empty string when it is unset.
                    setOnWidgetClickListener(view, R.id.ivTitle, randomId, context)
                    setPremiumViewVisibility(view, R.id.tvGetPremium, R.id.ivBlur, context)
                    view.setTextViewText(
                        R.id.label_title, PreferencesUtils.windName
                    )
                    // The header reads forecastResult.list.first() and its first weather entry, so
                    // it assumes both lists are non-empty, since first() throws on an empty list.
                    // The temperature is formatted by WeatherConverter for the stored temperature
                    // type.
                    view.setTextViewText(
                        R.id.label_temperature, WeatherConverter.tempValueByKelvin(
                            typeTemp, widgetData.forecastResult.list.first().main.temp
                        )
                    )
                    view.setTextViewText(
                        R.id.label_description,
                        widgetData.forecastResult.list.first().weather.first().description
                    )
                    view.setTextViewText(
                        R.id.label_degree_and_speed,
                        helper.getSpeedAndDegreeValue(widgetData.forecastResult.list.first().wind)
                    )
                    // Uses the same weather id as the description above, so the header icon and
                    // text describe the same forecast step.
                    view.setImageViewResource(
                        R.id.img_weather, helper.getWeatherImage(
                            widgetData.forecastResult.list.first().weather.first().id
                        )
                    )

                    // Slot one is the first remaining future hour in the list's order; its text
                    // values come from the Hour itself through helper, while its icon comes from
                    // the forecast list.
                    view.setTextViewText(
                        R.id.label_date_first,
                        TimeUtils.getFormattedDays(hours.first().time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_first, helper.getAirTemperature(
                            hours.first()
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_speed_first, helper.getWindSpeed(
                            hours.first()
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_direction_first, helper.getWindDirection(
                            hours.first()
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_pressure_first, helper.getPressure(
                            hours.first()
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_humidity_first, helper.getHumidity(
                            hours.first()
                        )
                    )
                    // weatherIdAt compares dt, in seconds times 1000, with the hour's time in
                    // milliseconds. Example: for an 11:00 slot and steps at 09:00 and 12:00, the
                    // gaps are 2 h and 1 h, so the 12:00 step's id is used. On a tie the earlier
                    // list entry wins, and an empty list gives null.
                    view.setImageViewResource(
                        R.id.img_weather_first, helper.getWeatherImage(
                            widgetData.weatherIdAt(hours.first())
                        )
                    )

                    // Slots two to four read hours[1] to hours[3], so at least four future hours
                    // are needed here; emissions with fewer are skipped before any view is set.
                    view.setTextViewText(
                        R.id.label_date_second,
                        TimeUtils.getFormattedDays(hours[1].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_second, helper.getAirTemperature(
                            hours[1]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_speed_second, helper.getWindSpeed(
                            hours[1]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_direction_second, helper.getWindDirection(
                            hours[1]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_pressure_second, helper.getPressure(
                            hours[1]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_humidity_second, helper.getHumidity(
                            hours[1]
                        )
                    )
                    view.setImageViewResource(
                        R.id.img_weather_second, helper.getWeatherImage(
                            widgetData.weatherIdAt(hours[1])
                        )
                    )

                    // Slot three repeats the same pattern with hours[2].
                    view.setTextViewText(
                        R.id.label_date_third,
                        TimeUtils.getFormattedDays(hours[2].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_third, helper.getAirTemperature(
                            hours[2]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_speed_third, helper.getWindSpeed(
                            hours[2]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_direction_third, helper.getWindDirection(
                            hours[2]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_pressure_third, helper.getPressure(
                            hours[2]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_humidity_third, helper.getHumidity(
                            hours[2]
                        )
                    )
                    view.setImageViewResource(
                        R.id.img_weather_third, helper.getWeatherImage(
                            widgetData.weatherIdAt(hours[2])
                        )
                    )

                    // Slot four uses hours[3], the last index the size check guarantees.
                    view.setTextViewText(
                        R.id.label_date_fourth,
                        TimeUtils.getFormattedDays(hours[3].time)
                    )
                    view.setTextViewText(
                        R.id.label_temperature_fourth, helper.getAirTemperature(
                            hours[3]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_speed_fourth, helper.getWindSpeed(
                            hours[3]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_direction_fourth, helper.getWindDirection(
                            hours[3]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_pressure_fourth, helper.getPressure(
                            hours[3]
                        )
                    )
                    view.setTextViewText(
                        R.id.label_wind_humidity_fourth, helper.getHumidity(
                            hours[3]
                        )
                    )
                    view.setImageViewResource(
                        R.id.img_weather_fourth, helper.getWeatherImage(
                            widgetData.weatherIdAt(hours[3])
                        )
                    )

                    // A ComponentName for this provider class addresses all its instances at once,
                    // so every placed wind widget gets the same views.
                    val thisWidget = ComponentName(
                        context,
                        WindWidgetProvider::class.java
                    )

                    val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
                    // Only this call changes what is on screen, because the setters above only
                    // record actions in the RemoteViews.
                    manager.updateAppWidget(thisWidget, view)
                }
            }
        }
    }

    /**
     * Each system update first runs the base update, then requests wind data from
     * WidgetDataReceiver, then launches a collector through registerCallbacks to draw whatever
     * windData emits.
     */
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetDataReceiver.getWindData()
        registerCallbacks(context)
    }
}
