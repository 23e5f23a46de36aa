package com.quavivik.solromex.features.home.homePage.search

import common.updateTideWidgets
import common.updateWaveWidgets
import common.updateWeatherWidgets
import common.updateWindWidgets
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.search.Data

internal fun SearchFragment.navigateToDetails(data: Data) {
    // Any other type matches no branch, so nothing is saved and no widgets refresh.
    when (args.type()) {
        "weather_name" -> {
            PreferencesUtils.setWeatherName(data.title)
            // Unlike the other types, weather saves place entries too, and stores an empty id when
            // none is given.
            PreferencesUtils.setWeatherId(data.id ?: "")
            // Coordinates are narrowed to Float when saved, so some precision is lost.
            PreferencesUtils.setWeatherLatitude(data.latitude.toFloat())
            PreferencesUtils.setWeatherLongitude(data.longitude.toFloat())
            context?.updateWeatherWidgets(true)
        }
        "wind_name" -> {
            // Place entries and entries without an id leave the saved wind location unchanged.
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.setWindName(data.title)
                    PreferencesUtils.setWindId(id)
                    PreferencesUtils.setWindLatitude(data.latitude.toFloat())
                    PreferencesUtils.setWindLongitude(data.longitude.toFloat())
                }
            }
            // Widgets refresh even when nothing new was saved.
            context?.updateWindWidgets(true)
        }
        "tide_name" -> {
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.setTideName(data.title)
                    PreferencesUtils.setTideId(id)
                    PreferencesUtils.setTideLatitude(data.latitude.toFloat())
                    PreferencesUtils.setTideLongitude(data.longitude.toFloat())
                }
            }
            context?.updateTideWidgets(true)
        }
        "wave_name" -> {
            if (!data.is_place) {
                data.id?.let { id ->
                    PreferencesUtils.setWaveName(data.title)
                    PreferencesUtils.setWaveId(id)
                    PreferencesUtils.setWaveLatitude(data.latitude.toFloat())
                    PreferencesUtils.setWaveLongitude(data.longitude.toFloat())
                }
            }
            context?.updateWaveWidgets(true)
        }
    }
}
