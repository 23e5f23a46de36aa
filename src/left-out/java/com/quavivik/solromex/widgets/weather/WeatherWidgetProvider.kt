/*
 * Renders a compact weather widget with the current conditions from the first forecast entry.
 * onUpdate calls getStationForecast_2 and starts a coroutine that collects
 * WidgetDataReceiver.stationForecast. Each non-null forecast is written into one reused
 * RemoteViews and pushed to every instance of this provider. onReceive sends update broadcasts
 * straight to onUpdate and leaves other actions to the base class.
 */
package com.quavivik.solromex.widgets.weather

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.solromex.widgets.BaseWidgetProvider
import com.quavivik.solromex.widgets.WidgetDataReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class WeatherWidgetProvider : BaseWidgetProvider(), KoinComponent {
    /**
     * Created once per provider object and reused, so values set by an earlier forecast remain
     * until they are overwritten.
     */
    val view: RemoteViews by lazy {
        RemoteViews(
            context.packageName,
            R.layout.layout_weather
        )
    }

    /**
     * Builds the wind text from the first entry, with no separators: raw degrees plus the degree
     * symbol, then the converter's text for those degrees, then the speed in the stored speed
     * unit. A null speed is shown as 0.0.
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
            append(
                WeatherConverter.speedValue(
                    PreferencesUtils.speedType,
                    forecastResult.list.first().wind.speed ?: 0.0
                )
            )
        }.toString()

    private fun registerCallbacks(context: Context) {
        // Runs on the IO dispatcher in widgetScope and skips null emissions. first() throws if a
        // forecast has an empty list or its first entry has no weather items.
        this.widgetScope.launch(Dispatchers.IO) {
            WidgetDataReceiver.stationForecast.collect { forecast ->
                forecast?.let {
                    // The whole container is the click target, and an unset weather id is passed
                    // as an empty string.
                    setOnWidgetClickListener(
                        view,
                        R.id.container_weather,
                        PreferencesUtils.weatherId ?: "",
                        context
                    )
                    view.setTextViewText(R.id.label_title, PreferencesUtils.weatherName)
                    view.setTextViewText(
                        R.id.label_description,
                        it.list.first().weather.first().description
                    )

                    view.setImageViewResource(
                        R.id.img_current_weather,
                        helper.getWeatherImage(it.list.first().weather.first().id)
                    )
                    view.setTextViewText(
                        R.id.label_temperature, WeatherConverter.tempValueByKelvin(
                            PreferencesUtils.tempType,
                            it.list.first().main.temp
                        )
                    )
                    view.setTextViewText(
                        R.id.label_description_value,
                        getDetailsDescription(context, it)
                    )

                    val widgetManager = AppWidgetManager.getInstance(context)
                    widgetManager.updateAppWidget(
                        ComponentName(context, WeatherWidgetProvider::class.java),
                        view
                    )
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Update broadcasts bypass super.onReceive. With a non-empty id array, onUpdate is called
        // directly; with a missing or empty array, the broadcast is dropped without reaching the
        // base class.
        if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val ids = intent?.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            if (ids != null && ids.isNotEmpty()) {
                onUpdate(
                    context,
                    AppWidgetManager.getInstance(context),
                    ids
                )
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The forecast call comes before collection starts, and each onUpdate launches another
        // collector.
        WidgetDataReceiver.getStationForecast_2()
        registerCallbacks(context)
    }
}
