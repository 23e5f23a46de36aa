/*
 * Bundles the result objects for one station under its stationId, and every result field is
 * nullable, so each can be absent on its own.
 */
package app.station

import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.WindWaveResult

data class StationDetails(
    val stationId : String,

    val weather      : WeatherResult?,
    val forecast     : ForecastResult?,
    val forecastDaily: ForecastDailyResult?,
    val windWave     : WindWaveResult?,

    val astronomyPoints: List<AstronomyPoint>?,

    val extremePoints: List<ExtremePoint>?,
)
