/*
 * Saves the chosen search result as the location for the widget type named in the fragment's
 * arguments, then tells the matching widgets to update; a name that matches no branch changes
 * nothing.
 */
package com.quavivik.solromex.features.home.homePage.search

import app.common.updateTideWidgets
import app.common.updateWaveWidgets
import app.common.updateWeatherWidgets
import app.common.updateWindWidgets
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.search.Data

internal fun SearchFragment.navigateToDetails(data: Data) {
    when (args.selectedWidgetName) {
        "weather_name" -> {
            PreferencesUtils.weatherName = data.title
            // The weather branch stores place results too, and stores an empty id when the result
            // has none.
            PreferencesUtils.weatherId = data.id ?: ""
            // Coordinates are stored as Float, so precision beyond single precision is lost.
            PreferencesUtils.weatherLatitude = data.latitude.toFloat()
            PreferencesUtils.weatherLongitude = data.longitude.toFloat()
            context?.updateWeatherWidgets(true)
        }
        "wind_name" -> {
            // Wind, tide and wave keep their saved location unless the result is not a place and
            // has an id, but their widgets are refreshed either way.
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.windName = data.title
                    PreferencesUtils.windId = id
                    PreferencesUtils.windLatitude = data.latitude.toFloat()
                    PreferencesUtils.windLongitude = data.longitude.toFloat()
                }
            }
            context?.updateWindWidgets(true)
        }
        "tide_name" -> {
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.tideName = data.title
                    PreferencesUtils.tideId = id
                    PreferencesUtils.tideLatitude = data.latitude.toFloat()
                    PreferencesUtils.tideLongitude = data.longitude.toFloat()
                }
            }
            context?.updateTideWidgets(true)
        }
        "wave_name" -> {
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.waveName = data.title
                    PreferencesUtils.waveId = id
                    PreferencesUtils.waveLatitude = data.latitude.toFloat()
                    PreferencesUtils.waveLongitude = data.longitude.toFloat()
                }
            }
            context?.updateWaveWidgets(true)
        }
    }
}
