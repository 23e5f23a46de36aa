/*
 * Requests astronomy data for a tide parameter and emits it mapped into domain AstronomyPoint
 * objects. The parameter becomes a query map with the astronomy flag set. The response's astronomy
 * list is read with null entries dropped, and each string field is copied with null turned into an
 * empty string. No dispatcher is applied, so the request runs in the collector's context.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.astronomy.MoonFraction
import com.quavivik.domain.model.results.astronomy.MoonPhaseType
import com.quavivik.remote.service.TideService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun tideAstronomyFlow(
    tideService: TideService,
    parameter: TideParameter
): Flow<List<AstronomyPoint>> = flow {
    val response = tideService.getAstronomyPoints(
        parameter.toQueryMap(shouldIncludeAstronomy = true)
    )

    // A missing astronomy list emits an empty list instead of failing.
    emit(
        response.astronomy.orEmpty().mapNotNull { item ->
            item?.let {
                // Fields are renamed on the way: astronomical dawn and dusk become nightEnd and
                // night, civil ones become dawnEnd and dayEnd, and nautical ones become the
                // navigation fields. The moon values stay nullable, and the phase passes through
                // MoonPhaseType.from.
                AstronomyPoint(
                    nightEnd = it.astronomicalDawn.orEmpty(),
                    night = it.astronomicalDusk.orEmpty(),
                    dawnEnd = it.civilDawn.orEmpty(),
                    dayEnd = it.civilDusk.orEmpty(),
                    moonFraction = MoonFraction(
                        emoji = it.moonFraction?.emoji,
                        phase = MoonPhaseType.from(it.moonFraction?.phase),
                        value = it.moonFraction?.value
                    ),
                    moonRise = it.moonrise.orEmpty(),
                    moonSet = it.moonset.orEmpty(),
                    navigationDawnEnd = it.nauticalDawn.orEmpty(),
                    navigationDayEnd = it.nauticalDusk.orEmpty(),
                    sunRise = it.sunrise.orEmpty(),
                    sunSet = it.sunset.orEmpty(),
                    time = it.time.orEmpty()
                )
            }
        }
    )
}
