/*
 * Holds the station lists behind the nearest and favorite screens, switching between network and
 * saved data by connection state. A radius lookup fills a cached station list: nearest stations
 * are that list sorted by distance from the set location and trimmed, and favorites are its
 * entries flagged as favorite. Both are paired with forecast details from a second use case. Each
 * list has separate online and offline state flows, and the public flows pick one side whenever
 * either emits. The _updateStations flag marks the cache stale so the next fetch reloads it.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.mappers.toWeatherData
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.custom.Station
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.model.results.weather.Data
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationsUseCase
import com.quavivik.domain.usecase.SavedFavoriteStationsUseCase
import com.quavivik.domain.usecase.SavedNearestStationsUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.remote.worker.StationSaverWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class DataViewModel(
    private val connectionDetector: ConnectionDetector,
    internal val messageHandler: MessageHandler,
    private val sharedPreferences: SharedPreferences,
    private val radiusBaseUseCase: BaseUseCase<RadiusParameter, Flow<RadiusResult>>,
    private val savedFavStationsUseCase: SavedFavoriteStationsUseCase,
    private val savedNearestStationsUseCase: SavedNearestStationsUseCase,
    private val getSavedStationsUseCase: GetSavedStationsUseCase,
    internal val updateSavedStationFavoriteBUC: BaseUseCase<Pair<String, Boolean>, Unit>,
    private val stationsDetailsBaseUseCase: BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>>,
    private val addFavoriteBaseUseCase: BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>>,
    private val deleteFavoriteBaseUseCase: BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>>
) : BaseViewModel() {
    /**
     * Cached result of the last radius lookup; null means nothing has been loaded yet, and both
     * online fetches trigger a lookup in that case.
     */
    internal val _onlineRadiusData = MutableStateFlow<List<Data>?>(null)

    internal val _newlyAddedCustomStations = MutableStateFlow<List<Station>>(emptyList())
    val newlyAddedCustomStations: StateFlow<List<Station>>
        get() = _newlyAddedCustomStations

    /**
     * Stale marker read by getRadiusStation and both online fetches; it is set by the update
     * methods and cleared only when a radius result is collected, so a failed lookup leaves it
     * set.
     */
    internal var _updateStations = false

    private var currentLocation: Location? = null

    /**
     * When true, getRadiusStation skips the cached radius list and goes to the network even if the
     * cache is filled and not stale.
     */
    internal var usingLocalCache = false

    private val _onlineNearestStations = MutableStateFlow(WeatherData(emptyList(), emptyList()))
    private val _onlineFavorites = MutableStateFlow(WeatherData(emptyList(), emptyList()))
    private val _offlineNearestStations = MutableStateFlow(WeatherData(emptyList(), emptyList()))
    private val _offlineFavorites = MutableStateFlow(WeatherData(emptyList(), emptyList()))

    /**
     * The connection is checked only when one of the two sources emits, not when connectivity
     * changes; connectionCallback covers that by clearing and refetching, which makes both sides
     * emit again.
     */
    val favorites: Flow<WeatherData> = combine(_onlineFavorites, _offlineFavorites) { online, offline ->
        if (connectionDetector.isConnectionFine()) online else offline
    }

    val nearest: Flow<WeatherData> = combine(_onlineNearestStations, _offlineNearestStations) { online, offline ->
        if (connectionDetector.isConnectionFine()) online else offline
    }

    /**
     * With no replay or buffer, an emit here suspends until current collectors take it, and it is
     * lost if nobody is collecting.
     */
    internal val _error: MutableSharedFlow<ErrorResponse?> = MutableSharedFlow()
    val error: SharedFlow<ErrorResponse?>
        get() = _error

    internal val _addFavoriteResponse: MutableSharedFlow<AddDeleteFavoriteResult?> = MutableSharedFlow()
    val addFavoriteResponse: SharedFlow<AddDeleteFavoriteResult?>
        get() = _addFavoriteResponse

    internal val _deleteFavoriteResponse: MutableSharedFlow<AddDeleteFavoriteResult?> = MutableSharedFlow()
    val deleteFavoriteResponse: SharedFlow<AddDeleteFavoriteResult?>
        get() = _deleteFavoriteResponse

    private val _areNearestStationsLoading = MutableStateFlow(false)
    val areNearestStationsLoading: StateFlow<Boolean> = _areNearestStationsLoading

    private val _areFavoriteStationsLoading = MutableStateFlow(false)
    val areFavoriteStationsLoading: StateFlow<Boolean> = _areFavoriteStationsLoading

    private fun isPremiumUser() = PremiumUtil.isAppInPremiumState(sharedPreferences)

    /**
     * On reconnect the cache is marked stale so the refetch below reloads radius data instead of
     * reusing the old list. The offline flows are emptied in every case, so stale saved data is
     * not shown by the combined flows while the new fetches run.
     */
    private val connectionCallback = { isConnected: Boolean ->
        if (isConnected) updateStationsLater()
        _offlineNearestStations.value = WeatherData(emptyList(), emptyList())
        _offlineFavorites.value = WeatherData(emptyList(), emptyList())
        getNearest()
        getFavorites()
    }

    init {
        connectionDetector.startConnectionDetection(connectionCallback)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering the same lambda instance passed in init stops callbacks after the
        // ViewModel is gone.
        connectionDetector.stopConnectionDetection(connectionCallback)
    }

    fun setCurrentLocation(location: Location) {
        currentLocation = location
    }

    /**
     * The connection is checked once, when this method is called, not when the returned flow is
     * collected. Online, the cache is returned unless it is stale or usingLocalCache is set;
     * offline, saved nearest and favorite stations are merged, nearest first.
     */
    fun getRadiusStation(radiusParameter: RadiusParameter): Flow<List<Data>> = if (connectionDetector.isConnectionFine()) flow {
        val onlineRadius = _onlineRadiusData.value
        if (onlineRadius != null && !_updateStations && !usingLocalCache) {
            _updateStations = false
            emit(onlineRadius)
            return@flow
        }

        // On failure the error is published and nothing is emitted, so _onlineRadiusData and
        // _updateStations keep their old values.
        radiusBaseUseCase(radiusParameter)
            .catch { _error.emit(ErrorResponse(it.message.orEmpty())) }
            .collect { result ->
                _updateStations = false
                val stations = result.data.map { it.toWeatherData() }
                _onlineRadiusData.value = stations
                emit(stations)
            }
    } else {
        combine(_offlineNearestStations, _offlineFavorites) { offlineNearest, offlineFavorites ->
            offlineNearest.data + offlineFavorites.data
        }
    }

    fun addFavorite(addFavoriteParameter: AddFavoriteParameter): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            addFavoriteBaseUseCase(addFavoriteParameter)
                .catch { _error.emit(ErrorResponse(it.message.orEmpty())) }
                .collect { result -> _addFavoriteResponse.emit(result) }
        }
    }

    fun deleteFavorite(deleteFavoriteParameter: DeleteFavoriteParameter): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteBaseUseCase(deleteFavoriteParameter)
                .catch { _error.emit(ErrorResponse(it.message.orEmpty())) }
                .collect { result -> _deleteFavoriteResponse.emit(result) }
        }
    }

    fun getFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            if (connectionDetector.isConnectionFine()) {
                getOnlineFavorites()
            } else {
                getOfflineFavorites()
            }
        }
    }

    fun getNearest() {
        viewModelScope.launch(Dispatchers.IO) {
            if (connectionDetector.isConnectionFine()) {
                getOnlineNearest()
            } else {
                getOfflineNearest()
            }
        }
    }

    fun scheduleDataUpdateWork(context: Context, type: String) {

        // Falls back to 0.0 coordinates when no location has been set; the values are read before
        // the premium check, which can end the method early.
        val latitude = currentLocation?.latitude ?: 0.0
        val longitude = currentLocation?.longitude ?: 0.0

        if (!isPremiumUser()) return

        // Integer division: a nearestCount of 45 gives 4 stations.
        val nearestCount = PreferencesUtils.nearestCount / 10
        val tideDatum = PreferencesUtils.datum

        val inputData = StationSaverWorker.createParams(
            latitude,
            longitude,
            nearestCount,
            type,
            tideDatum
        )

        val constraints = Constraints.Builder().build()

        val request = OneTimeWorkRequestBuilder<StationSaverWorker>()
            .addTag("StationSaverWorker")
            .addTag(type)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
            .setInputData(inputData)
            .build()

        // KEEP means that if unique work named by type is still pending or running, this new
        // request is dropped and the existing one continues.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(type, ExistingWorkPolicy.KEEP, request)

        // Waits for the first non-empty info list where every entry is finished (succeeded, failed
        // or cancelled), then marks the cache stale so the next fetch picks up the saved data.
        viewModelScope.launch {
            WorkManager.getInstance(context).getWorkInfosForUniqueWorkFlow(type)
                .first { infos -> infos.isNotEmpty() && infos.all { it.state.isFinished } }
            updateStationsLater()
        }
        // A succeeded download says so in the host's banner
        viewModelScope.launch { DataUpdateWorkObserver(this@DataViewModel, context, request)() }
    }

    /**
     * Searches newly added custom stations first, then the radius cache, and renames only the
     * first entry whose id matches. The title is changed in place, so no new value is written to
     * either state flow.
     */
    fun editCustomStation(id: String, name: String) {
        viewModelScope.launch {
            val combinedList = newlyAddedCustomStations.value + (_onlineRadiusData.value ?: emptyList())
            combinedList.forEach { ref ->
                when (ref) {
                    is Station -> {
                        if (id == ref.id) {
                            ref.title = name
                            return@launch
                        }
                    }

                    is Data -> {
                        if (id == ref.id) {
                            ref.title = name
                            return@launch
                        }
                    }
                }
            }
        }
    }

    fun addCustomStation(data: Station) {
        viewModelScope.launch {
            // Assigning a new list, rather than changing the old one, is what makes the state flow
            // emit.
            _newlyAddedCustomStations.value += listOf(data)
        }

        // Runs right away, possibly before the launched append above.
        updateStationsLater()
    }

    fun updateStationsLater() {
        _updateStations = true
    }

    /**
     * Both fetches read the flag, so it must be set before they are launched.
     */
    fun updateStationsNow() {
        _updateStations = true
        getFavorites()
        getNearest()
    }

    fun clearRadiusData() {
        // Clears favorite flags in place on the cached objects; getOnlineFavorites selects by this
        // flag, so later favorite lists come out empty until the cache is reloaded.
        _onlineRadiusData.value?.forEach { it.is_favorite = false }
    }

    private suspend fun calculateSortedStations(radiusResponse: List<Data>, latitude: Double, longitude: Double) = withContext(Dispatchers.Default) {

        data class StationDistance(val station: Data, val distance: Double)

        // One array is reused for every station; distanceBetween writes the distance in meters to
        // index 0, which is read at once because map runs one element at a time.
        val results = floatArrayOf(0f)
        radiusResponse
            .map { station ->
                Location.distanceBetween(
                    latitude,
                    longitude,
                    station.latitude,
                    station.longitude,
                    results
                )
                StationDistance(station, results[0].toDouble())
            }
            .sortedBy { it.distance }
            .map { it.station }
    }

    private suspend fun getOnlineNearest() {
        // Without a set location nothing is fetched and the loading flag is left unchanged.
        val lat = currentLocation?.latitude ?: return
        val lng = currentLocation?.longitude ?: return

        val onlineStationsData = _onlineRadiusData.value

        // Nearest-station fetch, step one: make sure a fresh radius list exists before sorting it.
        if (_updateStations || onlineStationsData == null) {
            _areNearestStationsLoading.value = true
            getRadiusStation(RadiusParameter(0.0, 0.0)).firstOrNull()
            // Still stale or empty means the lookup failed or emitted nothing, so loading stops
            // without publishing; otherwise the recursive call finds fresh data and takes the
            // sorting path below.
            if (_updateStations || _onlineRadiusData.value == null) {
                _areNearestStationsLoading.value = false
                return
            }
            // Retry once the radius data has been refreshed
            getOnlineNearest()
            return
        }

        val sorted = calculateSortedStations(onlineStationsData, lat, lng)
        val neededSpots = PreferencesUtils.nearestCount / 10

        val json = stationsDetailsBaseUseCase(StationsParameter(sorted.take(neededSpots))).catch {
            _error.emit(ErrorResponse(it.message.orEmpty()))
        }.firstOrNull() ?: emptyList()

        val data = WeatherData(sorted.take(neededSpots), json)
        _onlineNearestStations.emit(data)
        _areNearestStationsLoading.value = false // Set loading to false
    }

    private suspend fun getOfflineNearest() {
        _areNearestStationsLoading.value = true // Set loading for offline data too
        val stations = savedNearestStationsUseCase(Unit).firstOrNull() ?: emptyList()
        // Saved stations are taken in the order the use case returns them; no distance sort is
        // done offline.
        val taken = stations.take(PreferencesUtils.nearestCount / 10)
        val data = taken.map { station -> station.toWeatherData() }
        // A station with no saved forecast gets an empty list, so the details stay index-aligned
        // with the stations.
        val details = taken.map { station -> station.details.forecast?.list ?: emptyList() }
        val weatherData = WeatherData(data, details)
        _offlineNearestStations.emit(weatherData)
        _areNearestStationsLoading.value = false // Set loading to false
    }

    /**
     * Unlike the nearest fetch, this needs no location, because favorites are only filtered from
     * the radius list and not sorted.
     */
    private suspend fun getOnlineFavorites() {
        val onlineStationsData = _onlineRadiusData.value
        if (_updateStations || onlineStationsData == null) {
            _areFavoriteStationsLoading.value = true
            getRadiusStation(RadiusParameter(0.0, 0.0)).firstOrNull()
            if (_updateStations || _onlineRadiusData.value == null) {
                _areFavoriteStationsLoading.value = false
                return
            }
            // Retry once the radius data has been refreshed
            getOnlineFavorites()
            return
        }

        // Only entries flagged as favorite in the cached radius list are used; an empty result
        // still goes to the details use case.
        val favorites = onlineStationsData.filter { it.is_favorite }

        val json = stationsDetailsBaseUseCase(StationsParameter(favorites)).catch {
            _error.emit(ErrorResponse(it.message.orEmpty()))
        }.firstOrNull()

        val data = WeatherData(favorites, json ?: emptyList())
        _onlineFavorites.emit(data)
        _areFavoriteStationsLoading.value = false
    }

    private suspend fun getOfflineFavorites() {
        _areFavoriteStationsLoading.value = true
        // An empty or missing saved list yields empty WeatherData, which is still emitted so the
        // offline flow is updated.
        val stations = savedFavStationsUseCase(Unit).firstOrNull() ?: emptyList()
        val data = stations.map { station -> station.toWeatherData() }
        val estimates = stations.map { station -> station.details.forecast?.list ?: emptyList() }
        val weatherData = WeatherData(data, estimates)
        _offlineFavorites.emit(weatherData)
        _areFavoriteStationsLoading.value = false
    }
}
