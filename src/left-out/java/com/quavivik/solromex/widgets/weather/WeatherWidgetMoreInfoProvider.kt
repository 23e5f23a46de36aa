/*
 * Renders a weather widget that shows current conditions and a strip of seven forecast slots. When
 * the system asks for an update, onUpdate calls the receiver's getStationForecast_2 and then
 * starts a coroutine that collects WidgetDataReceiver.stationForecast. Each non-null forecast is
 * written into one shared RemoteViews and pushed to every placed instance of this provider.
 * getDetailsDescription builds the wind text for that render. The view is created once per
 * provider object and reused across emissions, so values from earlier forecasts stay in it unless
 * they are overwritten.
 */
package com.quavivik.solromex.widgets.weather

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.solromex.widgets.BaseWidgetProvider
import com.quavivik.solromex.widgets.WidgetDataReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class WeatherWidgetMoreInfoProvider : BaseWidgetProvider(), KoinComponent {
    /**
     * Built lazily on first access and then reused, so each emission adds its text and image
     * settings to the same RemoteViews instead of starting from an empty layout.
     */
    val view: RemoteViews by lazy {
        RemoteViews(
            context.packageName,
            R.layout.layout_weather_more_info
        )
    }

    /**
     * Joins, with no separators, the first forecast entry's raw wind degrees plus the degree
     * symbol, the converter's text for that degree value, and the wind speed in the unit stored in
     * preferences. The list must not be empty, because first() throws on an empty list.
     */
    fun getDetailsDescription(context: Context, forecastResult: ForecastResult) =
        StringBuilder().apply {
            append("${forecastResult.list.first().wind.deg}${context.getString(R.string.symbol_degree)}")
            append(
                WeatherConverter.degreeValue(
                    context,
                    forecastResult.list.first().wind.deg
                )
            )
            // A missing wind speed is formatted as 0.0 rather than skipped, so the speed part is
            // always present.
            append(
                WeatherConverter.speedValue(
                    PreferencesUtils.speedType,
                    forecastResult.list.first().wind.speed ?: 0.0
                )
            )
        }.toString()

    /**
     * Collection runs on the IO dispatcher inside widgetScope for as long as that scope lasts, and
     * null emissions are ignored. A forecast needs at least seven entries, because indices 0
     * through 6 are read below and the indexing throws otherwise.
     */
    private fun registerCallbacks(context: Context) {
        this.widgetScope.launch(Dispatchers.IO) {
            WidgetDataReceiver.stationForecast.collect { forecast ->
                forecast?.let {
                    // The temperature unit is read once per emission, so every temperature in one
                    // render uses the same unit.
                    val type = PreferencesUtils.tempType

                    // Temperature of the forecast entry at index + offset, in the given unit
                    fun temperatureValue(result: ForecastResult, unit: TemperatureUnit, index: Int, offset: Int) =
                        WeatherConverter.tempValueByKelvin(unit, result.list[index + offset].main.temp)

                    view.setTextViewText(R.id.label_title, PreferencesUtils.weatherName)
                    view.setTextViewText(R.id.label_description, it.list[0].weather.first().description)

                    // When no weather id is stored, an empty string is passed to the click
                    // handler.
                    setOnWidgetClickListener(
                        view,
                        R.id.ivTitle,
                        PreferencesUtils.weatherId ?: "",
                        context
                    )
                    setPremiumViewVisibility(
                        view,
                        R.id.tvGetPremium,
                        R.id.ivBlur,
                        context
                    )

                    view.setImageViewResource(
                        R.id.img_current_weather,
                        helper.getWeatherImage(it.list[0].weather.first().id)
                    )
                    view.setTextViewText(
                        R.id.label_temperature,
                        temperatureValue(it, type, 0, 0)
                    )
                    view.setTextViewText(
                        R.id.label_description_value,
                        getDetailsDescription(context, it)
                    )
                    // dt is multiplied by 1000 before formatting; for example, a dt of 3600 is
                    // passed as 3600000.
                    view.setTextViewText(
                        R.id.label_date,
                        context.getString(R.string.label_today_at, TimeUtils.getTimeFromLongToString(it.list[0].dt * 1000))
                    )
                    view.setTextViewText(
                        R.id.label_humidity,
                        "${it.list[0].main.humidity} %"
                    )
                    // When there is no minimum temperature, this label is not set, so it keeps
                    // whatever an earlier forecast wrote into the reused view.
                    it.list[0].main.temp_min?.let { temp ->
                        view.setTextViewText(
                            R.id.label_minimum_temperature,
                            WeatherConverter.tempValueByKelvin(
                                type,
                                temp
                            )
                        )
                    }

                    // Times are formatted for every entry, although only the first seven are
                    // shown.
                    val timeLabels = it.list.map { item -> TimeUtils.getTimeFromLongToString(item.dt * 1000) }

                    view.setTextViewText(R.id.label_time, timeLabels[0])
                    view.setTextViewText(R.id.label_temp, temperatureValue(it, type, 0, 0))
                    view.setImageViewResource(
                        R.id.img_weather,
                        helper.getWeatherImage(it.list[0].weather.first().id)
                    )

                    // Slot n shows entry n, because temperatureValue is called with index 0 and
                    // offset n; for slot 3 it reads list[0 + 3].
                    view.setTextViewText(R.id.label_time_1, timeLabels[1])
                    view.setTextViewText(R.id.label_temp_1, temperatureValue(it, type, 0, 1))
                    view.setImageViewResource(
                        R.id.img_weather_1,
                        helper.getWeatherImage(it.list[1].weather.first().id)
                    )

                    view.setTextViewText(R.id.label_time_2, timeLabels[2])
                    view.setTextViewText(R.id.label_temp_2, temperatureValue(it, type, 0, 2))
                    view.setImageViewResource(
                        R.id.img_weather_2,
                        helper.getWeatherImage(it.list[2].weather.first().id)
                    )

                    view.setTextViewText(R.id.label_time_3, timeLabels[3])
                    view.setTextViewText(R.id.label_temp_3, temperatureValue(it, type, 0, 3))
                    view.setImageViewResource(
                        R.id.img_weather_3,
                        helper.getWeatherImage(it.list[3].weather.first().id)
                    )

                    view.setTextViewText(R.id.label_time_4, timeLabels[4])
                    view.setTextViewText(R.id.label_temp_4, temperatureValue(it, type, 0, 4))
                    view.setImageViewResource(
                        R.id.img_weather_4,
                        helper.getWeatherImage(it.list[4].weather.first().id)
                    )

                    view.setTextViewText(R.id.label_time_5, timeLabels[5])
                    view.setTextViewText(R.id.label_temp_5, temperatureValue(it, type, 0, 5))
                    view.setImageViewResource(
                        R.id.img_weather_5,
                        helper.getWeatherImage(it.list[5].weather.first().id)
                    )

                    view.setTextViewText(R.id.label_time_6, timeLabels[6])
                    view.setTextViewText(R.id.label_temp_6, temperatureValue(it, type, 0, 6))
                    view.setImageViewResource(
                        R.id.img_weather_6,
                        helper.getWeatherImage(it.list[6].weather.first().id)
                    )

                    // The ComponentName form of updateAppWidget applies this view to every placed
                    // instance of this provider, not only to the ids passed to onUpdate.
                    val widgetManager = AppWidgetManager.getInstance(context)
                    widgetManager.updateAppWidget(
                        ComponentName(context, WeatherWidgetMoreInfoProvider::class.java),
                        view
                    )
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The forecast call comes before collection starts, and each call to onUpdate launches
        // another collecting coroutine in widgetScope.
        WidgetDataReceiver.getStationForecast_2()
        registerCallbacks(context)
    }
}
