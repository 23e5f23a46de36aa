/*
 * Holds the latest widget data as state flows and fills them only when a load method is called.
 * Each loader reads a station id and coordinates from PreferencesUtils, launches on the app
 * lifecycle scope with the IO dispatcher, and asks the saved-station use case for a stored
 * station. If that station is up to date, its cached details are cut to the current day in the
 * station's time zone; otherwise the matching use cases are called. Every state is a Result of a
 * value paired with a time zone id: success(null) means nothing is held, and failure carries the
 * last error.
 */
package app.widget

import android.content.SharedPreferences
import androidx.lifecycle.coroutineScope
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.Hour
import com.telriro.premiumhelper.PremiumHelper
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber
import usecase.GetSavedStationUseCase
import usecase.UseCase
import utils.endOfDay
import utils.startOfDay

/**
 * Singleton state shared by the widgets.
 *
 * Data is only populated when explicitly loaded via the load* methods.
 * Nothing is fetched on init.
 */
object WidgetData : KoinComponent {

    /**
     * Coroutines launched here are tied to the app lifecycle and are cancelled when that lifecycle
     * is destroyed.
     */
    private val scope = AppLifecycleOwner.lifecycle.coroutineScope
    private val preferences: SharedPreferences by inject(named("settingsPrefs"))
    private val stationRepository: GetSavedStationUseCase by inject(named("getSavedStation"))
    private val stationUseCase: UseCase<StationParameter, Flow<ForecastDailyResult>> by inject(named("daily_forecast"))
    internal val weatherUseCase: UseCase<Any?, Any?> by inject(named("weather"))
    private val tideUseCase: UseCase<TideParameter, Flow<List<ExtremePoint>>> by inject(named("extreme_points"))
    private val astronomyUseCase: UseCase<TideParameter, Flow<List<AstronomyPoint>>> by inject(named("astronomy_points"))
    internal val surfaceTypeUseCase: UseCase<Pair<Double, Double>, Flow<LocationInfo?>> by inject(named("checkSurfaceType"))

    /**
     * The mutable flow is internal so that code in this module can write it. Widgets read the
     * getter below, which exposes the same flow as read-only.
     */
    internal val forecastDailyState = MutableStateFlow<Result<Pair<ForecastDailyResult, String>?>>(Result.success(null))
    val forecastDailyStateFlow: StateFlow<Result<Pair<ForecastDailyResult, String>?>> get() = forecastDailyState

    internal val windState = MutableStateFlow<Result<Pair<List<Hour>, String>?>>(Result.success(null))
    val windStateFlow: StateFlow<Result<Pair<List<Hour>, String>?>> get() = windState

    internal val waveState = MutableStateFlow<Result<Pair<List<Hour>, String>?>>(Result.success(null))
    val waveStateFlow: StateFlow<Result<Pair<List<Hour>, String>?>> get() = waveState

    internal val tideState = MutableStateFlow<Result<Pair<List<ExtremePoint>, String>?>>(Result.success(null))
    val tideStateFlow: StateFlow<Result<Pair<List<ExtremePoint>, String>?>> get() = tideState

    internal val astronomyState = MutableStateFlow<Result<Pair<AstronomyPoint, String>?>>(Result.success(null))
    val astronomyStateFlow: StateFlow<Result<Pair<AstronomyPoint, String>?>> get() = astronomyState

    /**
     * Both states are reset together because the tide loaders write them as a pair.
     */
    fun clearTideState() {
        tideState.value = Result.success(null)
        astronomyState.value = Result.success(null)
    }

    fun clearWaveState() { waveState.value = Result.success(null) }

    fun clearForecastDailyState() { forecastDailyState.value = Result.success(null) }

    fun clearWindState() { windState.value = Result.success(null) }

    private suspend fun loadTideAndAstronomy(latitude: Double, longitude: Double) {
        // A failed lookup is logged and yields null, so the calendar below falls back to UTC.
        val info = surfaceTypeUseCase(Pair(latitude, longitude))
            .catch { Timber.e(it) }
            .firstOrNull()
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(info?.timezone ?: "UTC")
        }
        val params = TideParameter(
            latitude, longitude,
            startDay = calendar.timeInMillis,
            endDay = calendar.timeInMillis,
            datum = PreferencesUtils.datum
        )
        val tideFlow = tideUseCase(params)
        val astronomyFlow = astronomyUseCase(params)
        // zip pairs the n-th emission of each flow and stops when the shorter flow ends. The
        // lambda swaps the order, giving (extremes, astronomy) to collect.
        astronomyFlow.zip(tideFlow) { astronomy, extremes ->
            extremes to astronomy
        }.onEach {
            Timber.d("Tide data loaded")
        }.catch {
            Timber.e(it)
            tideState.value = Result.failure(it)
            astronomyState.value = Result.failure(it)
        }.collect { (extremePoints, astronomyPoints) ->
            val timezone = calendar.timeZone.id
            // LongRange includes both ends, so a point stamped exactly at endOfDay still counts as
            // today.
            val range = LongRange(calendar.startOfDay, calendar.endOfDay)
            val todayExtremes = extremePoints.filter { point -> range.contains(point.date) }
            tideState.value = Result.success(Pair(todayExtremes, timezone))
            // Only the last astronomy point inside today is kept. If there is none, the previous
            // astronomy state stays as it was, while tideState is still replaced.
            val todayAstronomy = astronomyPoints.lastOrNull { point -> range.contains(point.date) }
            if (todayAstronomy != null) {
                astronomyState.value = Result.success(Pair(todayAstronomy, timezone))
            }
        }
    }

    /**
     * Every emitted daily forecast overwrites the state. It is tagged "UTC" whatever the location,
     * and errors are only logged, so the state keeps its old value.
     */
    private suspend fun loadSurfaceType(latitude: Double, longitude: Double) {
        stationUseCase(StationParameter(latitude, longitude))
            .onEach { Timber.d("Daily forecast loaded") }
            .catch { Timber.e(it) }
            .collect { forecast ->
                forecastDailyState.value = Result.success(Pair(forecast, "UTC"))
            }
    }

    /**
     * This returns at once. The location info is looked up first and may be null. An exception
     * thrown by weatherUseCase or by onResult is passed to onError together with that info.
     */
    private fun launchStationRefresh(
        latitude: Double,
        longitude: Double,
        onResult: (Any?) -> Unit,
        onError: (Throwable, LocationInfo?) -> Unit
    ) {
        scope.launch(Dispatchers.IO) {
            val info = surfaceTypeUseCase(Pair(latitude, longitude)).catch { Timber.e(it) }.firstOrNull()
            runCatching {
                onResult(weatherUseCase(Pair(latitude, longitude)))
            }.getOrElse {
                Timber.e("Error at weather request: $it")
                onError(it, info)
            }
        }
    }

    /**
     * The preferences are read on the calling thread, before the coroutine starts.
     */
    fun loadStationForecast() {
        val id = PreferencesUtils.weatherId ?: ""
        val lat = PreferencesUtils.weatherLatitude
        val lon = PreferencesUtils.weatherLongitude
        scope.launch(Dispatchers.IO) {
            val savedStation = stationRepository.fetchSavedStation(id).first()
            // A missing station and a stale station both lead to the network path.
            if (savedStation?.isUpToDate == true) {
                val data = savedStation.details.forecastDaily
                val tz = savedStation.timezone
                // An up-to-date station without a daily forecast leaves the state unchanged and
                // fetches nothing.
                if (data != null) {
                    val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(tz) }
                    // Scaling dt by 1000 puts it on the same scale as startOfDay. Days from today
                    // onward are kept, so with a list for yesterday, today and tomorrow, only
                    // today and tomorrow remain.
                    val filteredData = data.list.filter { it.dt * 1000 >= calendar.startOfDay }
                    data.copy(list = filteredData).let { wData ->
                        forecastDailyState.value = Result.success(Pair(wData, tz))
                    }
                }
            } else loadSurfaceType(lat, lon)
        }
    }

    /**
     * Each call builds a new StateFlow that starts collecting at once in scope and reports false
     * until the upstream emits.
     */
    fun observePremiumStatus(): Flow<Boolean> {
        return PremiumHelper.getInstance().X().stateIn(scope, SharingStarted.Eagerly, false)
    }

    private val premiumFlow = MutableStateFlow(PremiumHelper.getInstance().P())

    fun loadTideData() {
        val id = PreferencesUtils.tideId ?: ""
        val lat = PreferencesUtils.tideLatitude
        val lon = PreferencesUtils.tideLongitude
        scope.launch(Dispatchers.IO) {
            val savedStation = stationRepository.fetchSavedStation(id).first()
            if (savedStation?.isUpToDate == true) {
                val tz = savedStation.timezone
                // The day bounds here use the station's time zone, which is also attached to the
                // result.
                val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(tz) }
                val extremePoints = savedStation.details.extremePoints?.filter { point ->
                    val range = LongRange(calendar.startOfDay, calendar.endOfDay)
                    range.contains(point.date)
                }
                val astronomyPoints = savedStation.details.astronomyPoints?.filter { point ->
                    val range = LongRange(calendar.startOfDay, calendar.endOfDay)
                    range.contains(point.date)
                }
                // If either cached list is absent, neither state changes and no fetch is made.
                if (extremePoints != null && astronomyPoints != null) {
                    tideState.value = Result.success(Pair(extremePoints, tz))
                    // Only the last of today's astronomy points is published, which is the same
                    // choice loadTideAndAstronomy makes.
                    astronomyPoints.lastOrNull()?.let { astronomyState.value = Result.success(Pair(it, tz)) }
                }
            } else loadTideAndAstronomy(lat, lon)
        }
    }

    fun loadWaveData() {
        scope.launch(Dispatchers.IO) {
            // Here the id is read inside the coroutine, while loadStationForecast reads it before
            // launching.
            val id = PreferencesUtils.waveId ?: ""
            val savedStation = stationRepository.fetchSavedStation(id).first()
            if (savedStation?.isUpToDate == true) {
                val tz = savedStation.timezone
                val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(tz) }
                // Wave data comes from the windWave hours, filtered to today just like the wind
                // data.
                val wData = savedStation.details.windWave?.hours?.filter { point ->
                    val range = LongRange(calendar.startOfDay, calendar.endOfDay)
                    range.contains(point.date)
                }
                if (wData != null) {
                    waveState.value = Result.success(Pair(wData, tz))
                }
            } else launchStationRefresh(
                PreferencesUtils.waveLatitude,
                PreferencesUtils.waveLongitude,
                {},
                // A failure is kept only while no wave data is held.
                { e, _ -> if (waveState.value.getOrNull() == null) waveState.value = Result.failure(e) }
            )
        }
    }

    /**
     * This mirrors loadWaveData but uses the wind preferences and writes windState.
     */
    fun loadWindData() {
        scope.launch(Dispatchers.IO) {
            val id = PreferencesUtils.windId ?: ""
            val savedStation = stationRepository.fetchSavedStation(id).first()
            if (savedStation?.isUpToDate == true) {
                val tz = savedStation.timezone
                val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(tz) }
                val wData = savedStation.details.windWave?.hours?.filter { point ->
                    val range = LongRange(calendar.startOfDay, calendar.endOfDay)
                    range.contains(point.date)
                }
                if (wData != null) {
                    windState.value = Result.success(Pair(wData, tz))
                }
            } else launchStationRefresh(
                PreferencesUtils.windLatitude,
                PreferencesUtils.windLongitude,
                {},
                // A failure is kept only while no wind data is held (the wind error handler).
                { e, _ -> CallbackFunction(0)(e) }
            )
        }
    }
}
