/*
 * Runs WeatherFooterVM on three fixed three-hour forecasts and checks how it groups them into day
 * entries by the station's time zone. The saved-station repository is empty, so the data comes
 * from the forecast use case. DetailsTimezoneProvider.timezone is set before each view model is
 * built. getStationDetails runs once the main looper is idled. The UTC run gives two days and the
 * Tokyo run gives one.
 */
package com.quavivik.solromex.viewModels

import android.os.Looper
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.SavedStation
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.forecast.City
import com.quavivik.domain.model.results.forecast.Clouds
import com.quavivik.domain.model.results.forecast.Coord
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.forecast.Main
import com.quavivik.domain.model.results.forecast.Weather
import com.quavivik.domain.model.results.forecast.Wind
import com.quavivik.domain.repository.ISavedStationRepository
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.weather.model.WeatherBottomData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherFooterVMTest {

    private class ForecastUseCase(private val result: ForecastResult) : BaseUseCase<StationParameter, Flow<ForecastResult>> {
        /**
         * Emits the fixed result once for any parameters.
         */
        override suspend fun invoke(params: StationParameter): Flow<ForecastResult> = flowOf(result)
    }

    /** Nothing saved: the view model goes to the forecast use case. */
    private object NoSavedStations : ISavedStationRepository {
        /**
         * error throws IllegalStateException, so the test fails if the view model ever calls these
         * two methods.
         */
        override suspend fun isDataUpToDate(ids: List<String>, count: Int): SavedDataState = error("unused")
        override suspend fun saveStations(stations: List<SavedStation>) = error("unused")
        override fun getNearestStations(): Flow<List<SavedStation>> = flowOf(emptyList())
        override fun getFavoriteStations(): Flow<List<SavedStation>> = flowOf(emptyList())
        override fun getStation(id: String): Flow<SavedStation?> = flowOf(null)
        override fun getStations(id: List<String>): Flow<List<SavedStation>> = flowOf(emptyList())
        override suspend fun clearNearestStations() = Unit
        override suspend fun clearFavoriteStations() = Unit
        override suspend fun updateStationFavorite(id: String, isFavorite: Boolean) = Unit
    }

    /**
     * The weatherId is also put into the description "sky $weatherId", so each log can be matched
     * to the forecast it came from.
     */
    private fun forecast(dt: Long, weatherId: Int, temp: Double, text: String) = Forecast(
        dt, Main(temp, null, null, 1013, null, temp, 0.0, null, null),
        listOf(Weather("sky $weatherId", "01d", weatherId, "Clear")), Clouds(0), Wind(0, null, 1.0),
        null, null, null, null, text
    )

    private fun footerFor(timezone: String): List<WeatherBottomData>? {
        // 2024-03-01 21:00, 2024-03-02 00:00 and 03:00 UTC
        val result = ForecastResult(
            City(1, "Harbour", Coord(10.0, 50.0), "DE", 0, 0, 0), 3, "200",
            listOf(
                forecast(1709326800, 800, 281.0, "2024-03-01 21:00:00"),
                forecast(1709337600, 801, 280.0, "2024-03-02 00:00:00"),
                forecast(1709348400, 802, 279.5, "2024-03-02 03:00:00")
            ), 0
        )
        // The provider is shared and set directly, so each call's zone replaces the previous one
        // before a new view model is made.
        DetailsTimezoneProvider.timezone = timezone
        val model = WeatherFooterVM(
            ConnectionDetector(RuntimeEnvironment.getApplication()),
            ForecastUseCase(result),
            GetSavedStationUseCase(NoSavedStations)
        )
        model.getStationDetails("station-1", StationParameter(50.0, 10.0))
        shadowOf(Looper.getMainLooper()).idle()
        // This is null if the view model set nothing.
        return model.stationDetails.value
    }

    @Test fun forecastsAreGroupedByTheStationsLocalDay() {
        val utc = footerFor("UTC")!!
        // In UTC the first forecast falls on its own day and the other two on the next day, giving
        // day values 1 and 2.
        assertEquals(listOf(1, 2), utc.map { it.day })
        assertEquals(WeatherBottomData.Log(800, "sky 800", 281.0, "2024-03-01 21:00:00"), utc[0].logs.single())
        assertEquals(listOf(801, 802), utc[1].logs.map { it.weatherId })

        // Nine hours ahead of UTC all three fall on the 2nd.
        val tokyo = footerFor("Asia/Tokyo")!!
        assertEquals(listOf(2), tokyo.map { it.day })
        // Shifted nine hours, the three times land at 06:00, 09:00 and 12:00 of a single local
        // day, so one entry holds all three logs.
        assertEquals(3, tokyo[0].logs.size)
    }
}
