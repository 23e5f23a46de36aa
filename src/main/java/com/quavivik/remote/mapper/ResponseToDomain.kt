/*
 * Converts remote response models into domain models, replacing null strings with empty ones and
 * parsing type and phase values through the enums' from functions.
 */
package com.quavivik.remote.mapper

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.results.LocationInfoResult
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.astronomy.MoonFraction
import com.quavivik.domain.model.results.astronomy.MoonPhaseType
import com.quavivik.domain.model.results.forecast.Main
import com.quavivik.domain.model.results.forecast.Wind
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.tide.ExtremeType
import com.quavivik.remote.model.astronomy.AstronomyResponse
import com.quavivik.remote.model.tide.ExtremeResponse

/**
 * Arguments are passed by position, so they must follow the constructor's parameter order; if that
 * order changes, values of the same type are swapped without a compile error.
 */
fun Main.toDomain() = Main(
    feels_like, grnd_level, humidity, pressure, sea_level, temp, temp_kf, temp_max, temp_min
)

fun Wind.toDomain() = Wind(deg, gust, speed)

/**
 * A null time becomes an empty string, and height is passed through unchanged.
 */
fun ExtremeResponse.toPoint() =
    ExtremePoint(
        time.orEmpty(), ExtremeType.from(type), height
    )

/**
 * Each time field falls back to an empty string. A MoonFraction is built even when moonFraction is
 * null, holding a null emoji, a null value and whatever MoonPhaseType.from returns for null.
 */
fun AstronomyResponse.toPoint() = AstronomyPoint(
    astronomicalDawn.orEmpty(),
    astronomicalDusk.orEmpty(),
    civilDawn.orEmpty(),
    civilDusk.orEmpty(),
    MoonFraction(
        moonFraction?.emoji,
        MoonPhaseType.from(moonFraction?.phase),
        moonFraction?.value
    ),
    moonrise.orEmpty(),
    moonset.orEmpty(),
    nauticalDawn.orEmpty(),
    nauticalDusk.orEmpty(),
    sunrise.orEmpty(),
    sunset.orEmpty(),
    time.orEmpty(),
)

/**
 * Flattens the nested data object into the four LocationInfo fields.
 */
fun LocationInfoResult.toDomain() = LocationInfo(
    data.latitude,
    data.longitude,
    data.water,
    data.timezone,
)
