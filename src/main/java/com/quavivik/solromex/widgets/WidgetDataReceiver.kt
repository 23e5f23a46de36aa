/*
 * Fetches weather, wind, wave, tide and astronomy data for home-screen widgets and publishes each
 * as a StateFlow of Result, holding a value paired with a string, where success(null) means
 * nothing is loaded. The public get* methods read coordinates stored in PreferencesUtils and
 * launch the load on Dispatchers.IO in a scope whose lifecycle stays started. The request* suspend
 * functions run the use-case flows with retries and pass emissions to collector objects. The clear
 * methods reset the flows. Subscription state starts from PreferencesUtils and is then kept
 * current by a preferences listener registered in init.
 */
package com.quavivik.solromex.widgets

import android.content.SharedPreferences
import androidx.lifecycle.coroutineScope
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.dayEndMillis
import com.quavivik.domain.util.midnightMillis
import com.quavivik.solromex.widgets.lifecycle.ForeverStartLifecycleOwner
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.zip
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Each injected use case is resolved lazily through Koin by its qualifier name the first time it
 * is used.
 */
object WidgetDataReceiver : KoinComponent {

    // Scope of a lifecycle that stays started, so widget requests are not tied to any screen
    private val dataScope = ForeverStartLifecycleOwner.lifecycle.coroutineScope
    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))
    internal val getSavedStationUseCase: GetSavedStationUseCase by inject(
        named("getSavedStation")
    )
    private val dailyForecastUseCase: BaseUseCase<StationParameter, Flow<ForecastDailyResult>> by inject(
        named("daily_forecast")
    )
    internal val weatherBaseUseCase: BaseUseCase<WeatherParameter, Flow<WindWaveResult>> by inject(
        named("weather")
    )
    private val extremePointsUseCase: BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> by inject(
        named("extreme_points")
    )
    private val astronomyPointsUseCase: BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>> by inject(
        named("astronomy_points")
    )
    internal val locationInfoUseCase: BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>> by inject(
        named("checkSurfaceType")
    )

    /**
     * Result.success(null) is the empty state, so collectors can tell "not loaded yet" apart from
     * a Result.failure.
     */
    internal val _forecastDaily = MutableStateFlow(Result.success<Pair<ForecastDailyResult, String>?>(null))
    val forecastDaily: StateFlow<Result<Pair<ForecastDailyResult, String>?>> get() = _forecastDaily

    internal val _windData = MutableStateFlow(Result.success<Pair<List<Hour>, String>?>(null))
    val windData: StateFlow<Result<Pair<List<Hour>, String>?>> get() = _windData

    internal val _waveData = MutableStateFlow(Result.success<Pair<List<Hour>, String>?>(null))
    val waveData: StateFlow<Result<Pair<List<Hour>, String>?>> get() = _waveData

    internal val _extremePoints = MutableStateFlow(Result.success<Pair<List<ExtremePoint>, String>?>(null))
    val extremePoints: StateFlow<Result<Pair<List<ExtremePoint>, String>?>> get() = _extremePoints

    internal val _astronomicalData = MutableStateFlow(Result.success<Pair<AstronomyPoint, String>?>(null))
    val astronomicalData: StateFlow<Result<Pair<AstronomyPoint, String>?>> get() = _astronomicalData

    /**
     * Takes a snapshot of the subscription flag when the object initializes; later changes come
     * only through the listener below.
     */
    private val _subscriptionState = MutableStateFlow(PreferencesUtils.subscription)
    val subscriptionState: StateFlow<Boolean> get() = _subscriptionState

    fun getStationForecast() {
        // Id and coordinates are read on the caller's thread before launching, so the coroutine
        // works with the values as they were at call time.
        val id = PreferencesUtils.weatherId ?: ""
        val latitude = PreferencesUtils.weatherLatitude
        val longitude = PreferencesUtils.weatherLongitude
        dataScope.launch(Dispatchers.IO) {
            loadStationForecast(id = id, latitude = latitude.toDouble(), longitude = longitude.toDouble())
        }
    }

    fun getWindData() {
        dataScope.launch(Dispatchers.IO) { loadWindData() }
    }

    fun getWaveData() {
        dataScope.launch(Dispatchers.IO) { loadWaveData() }
    }

    fun getTideData() {
        val id = PreferencesUtils.tideId ?: ""
        val latitude = PreferencesUtils.tideLatitude
        val longitude = PreferencesUtils.tideLongitude
        dataScope.launch(Dispatchers.IO) {
            loadTideData(id = id, latitude = latitude.toDouble(), longitude = longitude.toDouble())
        }
    }

    /**
     * Sends results through the given callbacks rather than through the state flows, so each
     * caller handles its own result and error.
     */
    internal fun requestWindWaveData(
        latitude: Double,
        longitude: Double,
        onError: (Throwable) -> Unit,
        onCollect: (WindWaveResult, String) -> Unit
    ) {
        dataScope.launch(Dispatchers.IO) {
            loadWindWaveData(
                latitude = latitude,
                longitude = longitude,
                onError = onError,
                onCollect = onCollect
            )
        }
    }

    internal suspend fun requestTideData(latitude: Double, longitude: Double) {
        // An error in the location lookup goes to requestTideDataInfo, and firstOrNull then yields
        // null, which makes the timezone fall back to "UTC".
        val locationInfo = locationInfoUseCase(latitude to longitude)
            .catch { requestTideDataInfo(it) }
            .firstOrNull()
        val clearCalendar = Calendar.getInstance()
        val timeZone = locationInfo?.timezone ?: "UTC"
        // The timezone must be set before the day bounds are taken, so the tide window follows the
        // location's local day rather than the device's.
        clearCalendar.timeZone = TimeZone.getTimeZone(timeZone)

        val startTime = clearCalendar.midnightMillis()
        val endTime = clearCalendar.dayEndMillis()
        val tideParameter = TideParameter(
            lat = latitude,
            lng = longitude,
            startDate = startTime,
            endDate = endTime,
            datum = PreferencesUtils.datum,
        )
        val extremePointResult = extremePointsUseCase(tideParameter)
        val astronomyPointResult = astronomyPointsUseCase(tideParameter)
        // zip pairs the n-th extreme-points emission with the n-th astronomy emission and
        // completes as soon as either flow completes.
        extremePointResult.zip(astronomyPointResult) { extremePoints, astronomyPoints ->
            extremePoints to astronomyPoints
        }
            .retry(DATA_RETRY_COUNT) { retryTideData(it) }
            .catch { handleTideError(it) }
            .collect(collector = TideDataCollector(clearCalendar))
    }

    internal suspend fun requestWeatherData(latitude: Double, longitude: Double) {

        // Uses the same retry-then-catch chain as the tide request: up to 4 attempts in total,
        // gated by retryWeatherData, then handleWeatherError.
        dailyForecastUseCase(StationParameter(latitude = latitude, longitude = longitude))
            .retry(DATA_RETRY_COUNT) { retryWeatherData(it) }
            .catch { handleWeatherError(it) }
            .collect(ForecastDailyCollector(latitude, longitude))
    }

    fun clearWeather() {
        _forecastDaily.value = Result.success(null)
    }

    fun clearWind() {
        _windData.value = Result.success(null)
    }

    fun clearWave() {
        _waveData.value = Result.success(null)
    }

    /**
     * Resets all five data flows; subscriptionState is left unchanged.
     */
    fun clear() {
        clearWeather()
        clearWind()
        clearWave()
        clearTide()
    }

    fun clearTide() {
        _extremePoints.value = Result.success(null)
        _astronomicalData.value = Result.success(null)
    }

    private const val DATA_RETRY_COUNT = 3L

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so an
     * unreferenced lambda could be collected and stop receiving changes. Keys other than
     * "subscription" are ignored, and a removed key reads as false.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "subscription" -> {
                _subscriptionState.value = sharedPreferences.getBoolean(key, false)
            }
        }
    }

    /**
     * Object initializers run in textual order, so this block must stay below the listener
     * property; if it moved above, it would register a listener that is still null.
     */
    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }
}
