/*
 * Field-for-field copies between station shapes: a saved station or a radius result becomes the
 * weather Data, and a saved station becomes the details Data.
 */
package com.quavivik.domain.model.mappers

import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.domain.model.results.radius.Data as RadiusData
import com.quavivik.domain.model.results.buoysById.Data as DetailsData

/**
 * isCustom and isFavorite map onto custom and is_favorite; every value is copied as is, with no
 * defaults.
 */
fun SavedStation.toWeatherData() = Data(
    code = code,
    custom = isCustom,
    id = id,
    is_favorite = isFavorite,
    latitude = latitude,
    longitude = longitude,
    title = title,
    timezone = timezone
)

fun RadiusData.toWeatherData() = Data(
    code = code,
    custom = custom,
    id = id,
    is_favorite = is_favorite,
    latitude = latitude,
    longitude = longitude,
    title = title,
    timezone = timezone
)

fun SavedStation.toDetailsData() = DetailsData(
    code = code,
    id = id,
    is_favorite = isFavorite,
    custom = isCustom,
    latitude = latitude,
    longitude = longitude,
    title = title,
    timezone = timezone
)
