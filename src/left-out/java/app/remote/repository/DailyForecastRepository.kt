/*
 * Requests the daily report for a station's coordinates and emits the service response unchanged,
 * as a single value per collection.
 */
package app.remote.repository

import androidx.core.os.LocaleListCompat
import app.contract.DailyForecastContract
import app.remote.api.SessionStore
import app.util.LocaleCodes
import com.quavivik.domain.model.parameters.StationParameter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Streams daily forecast data from the OpenWeather API. */
class DailyForecastRepository(
    private var weatherService: SessionStore
) : DailyForecastContract {
    override fun getDailyReport(parameter: StationParameter): Flow<Any> =
        flow {
            // The language code comes from the first locale in the default list, so the report
            // follows the locale in effect when the flow is collected.
            emit(
                weatherService.getDailyReport(
                    parameter.latitude,
                    parameter.longitude,
                    "YOUR_OPENWEATHER_API_KEY",
                    LocaleCodes.toLanguageCode(LocaleListCompat.getDefault().get(0))
                )
            )
        }
}
