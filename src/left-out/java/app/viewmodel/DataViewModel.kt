/*
 * Keeps the weather-station state for favourite and nearest stations, loading it from the network
 * when connected and from stations saved on the device otherwise. A radius fetch fills
 * favoriteStations once, and the favourites and nearest loaders filter or distance-sort that list,
 * fetch forecast details and publish WeatherData into the online StateFlows. The offline loaders
 * fill separate saved-data flows, and favoritesFlow and nearestFlow choose between the two on each
 * emission. The shared forceRefresh flag makes the next load fetch the radius stations again,
 * connectivity changes call refresh, and scheduleDataUpdateWork queues a background worker that
 * saves stations.
 */
package app.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import handlers.ActionCallback
import app.base.BaseViewModel
import app.model.ErrorResponse
import app.message.MessageHandler
import app.network.ConnectionDetector
import app.premium.isPremium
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
import com.quavivik.remote.worker.StationSaverWorker
import com.telriro.premiumhelper.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.FetchSavedStationsUseCase
import usecase.GetSavedStationsUseCase
import usecase.UseCase
import java.util.concurrent.TimeUnit

class DataViewModel(
    private val connectionDetector: ConnectionDetector,
    private val messageHandler: MessageHandler,
    sharedPreferences: SharedPreferences,
    private val radiusBaseUseCase: UseCase<RadiusParameter, Flow<RadiusResult>>,
    private val savedFavStationsUseCase: GetSavedStationsUseCase,
    private val savedNearestStationsUseCase: FetchSavedStationsUseCase,
    private val updateSavedStationFavoriteBUC: UseCase<Pair<String, Boolean>, Unit>,
    private val stationsDetailsBaseUseCase: UseCase<StationsParameter, Flow<List<List<Forecast>>>>,
    private val addFavoriteBaseUseCase: UseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>>,
    private val deleteFavoriteBaseUseCase: UseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>>,
) : BaseViewModel() {

    /**
     * Set by markForceRefresh, refreshData, addCustomStation and refresh(true), and cleared only
     * inside getRadiusStations, so it stays set until a radius fetch has actually run.
     */
    private var forceRefresh = false
    private var lastLocation: Location? = null

    /**
     * Null means no radius fetch has completed yet, and both loaders use that as their cue to
     * fetch. The list holds every radius station, not only favourites: loadFavoritesInternal
     * filters it by is_favorite and loadNearestInternal sorts it by distance.
     */
    private val favoriteStations = MutableStateFlow<List<Data>?>(null)
    private val nearestStations = MutableStateFlow<List<Station>>(emptyList())

    private val nearestStationsData = MutableStateFlow(WeatherData(emptyList(), emptyList()))
    private val favoritesData = MutableStateFlow(WeatherData(emptyList(), emptyList()))

    /**
     * Filled only by the offline loaders, and read by getRadiusStations while there is no
     * connection.
     */
    private val nearestRemoteData = MutableStateFlow(WeatherData(emptyList(), emptyList()))
    private val favoritesRemoteData = MutableStateFlow(WeatherData(emptyList(), emptyList()))

    // Online data while connected, saved data otherwise
    private val favoritesFlow: Flow<WeatherData> = combine(favoritesData, favoritesRemoteData) { cache, remote ->
        if (connectionDetector.isConnected()) cache else remote
    }

    /**
     * The connection is checked when either source emits, not when connectivity itself changes,
     * which is why refresh empties the remote flows to force a new emission.
     */
    private val nearestFlow: Flow<WeatherData> = combine(nearestStationsData, nearestRemoteData) { cache, remote ->
        if (connectionDetector.isConnected()) cache else remote
    }

    /**
     * None of these has replay or a buffer, so an error emitted while nothing is collecting is
     * dropped.
     */
    private val radiusEvents = MutableSharedFlow<ErrorResponse>()
    private val favoriteEvents = MutableSharedFlow<ErrorResponse>()
    private val nearestEvents = MutableSharedFlow<ErrorResponse>()

    private val _favoritesLoading = MutableStateFlow(false)
    private val favoritesLoadingState: StateFlow<Boolean> = _favoritesLoading

    private val _nearestLoading = MutableStateFlow(false)
    private val nearestLoadingState: StateFlow<Boolean> = _nearestLoading

    /**
     * Stored in a field so that onCleared can unregister the same lambda instance that init
     * registered.
     */
    private val connectivityListener: (Boolean) -> Unit = { refresh(it) }

    init {
        connectionDetector.startConnectionDetection(connectivityListener)
    }

    private suspend fun loadFavoritesInternal() {
        val currentFavorites = favoriteStations.value
        if (forceRefresh || currentFavorites == null) {
            _favoritesLoading.value = true
            // firstOrNull takes the first list and cancels the fetch. If the radius fetch fails,
            // the catch reports the error and the flow ends without emitting, so the result is
            // null and loading stops here.
            if (getRadiusStations(RadiusParameter(0.0, 0.0)).firstOrNull() == null) {
                _favoritesLoading.value = false
                return
            }
            // Run again now that the radius stations are cached
            loadFavoritesInternal()
        } else {
            val favorites = currentFavorites.filter { it.is_favorite }
            // If the details fetch fails, the error goes to favoriteEvents and the stations are
            // published with an empty details list.
            val details = stationsDetailsBaseUseCase.invoke(StationsParameter(favorites))
                .catch { e -> favoriteEvents.emit(createErrorResponse(e)) }.firstOrNull() ?: emptyList()

            favoritesData.emit(WeatherData(favorites, details))
            _favoritesLoading.value = false
        }
    }


    private suspend fun loadNearestInternal() {
        // With no location set, the method returns without loading anything and without touching
        // the loading flag.
        val location = lastLocation ?: return
        val latitude = location.latitude
        val longitude = lastLocation?.longitude ?: return
        val currentFavorites = favoriteStations.value

        if (forceRefresh || currentFavorites == null) {
            _nearestLoading.value = true
            if (getRadiusStations(RadiusParameter(0.0, 0.0)).firstOrNull() == null) {
                _nearestLoading.value = false
                return
            }
            // Run again now that the radius stations are cached
            loadNearestInternal()
        } else {
            // The distance sort runs on the Default dispatcher, which is meant for CPU work, and
            // the sorted list comes back to the IO coroutine.
            val sortedStations = withContext(Dispatchers.Default) {
                currentFavorites.sortStationsByDistanceCoroutine(latitude, longitude)
            }
            // The stored count is divided by ten, so a stored value of 50 loads the 5 closest
            // stations. Integer division makes any value below 10 load none.
            val count = PreferencesUtils.getNearestCount() / 10
            val stationsToLoad = sortedStations.take(count)
            val response = stationsDetailsBaseUseCase(StationsParameter(stationsToLoad))
                .catch { e -> nearestEvents.emit(createErrorResponse(e)) }
                .firstOrNull()
            nearestStationsData.emit(
                WeatherData(stationsToLoad, response ?: emptyList()),
            )
            _nearestLoading.value = false
        }
    }

    private suspend fun loadSavedFavorites() {
        _favoritesLoading.value = true
        // The use case may emit null, which is treated as no saved stations.
        val savedStations = savedFavStationsUseCase(Unit).first() ?: emptyList()
        val remoteStations = savedStations.map { it.toWeatherData() }
        // The details list is built in the same order as remoteStations, so index i of each list
        // refers to the same station. A station without a forecast gets an empty list.
        val remoteDetails = savedStations.map { it.details.forecast?.list ?: emptyList() }
        favoritesRemoteData.emit(WeatherData(remoteStations, remoteDetails))
        _favoritesLoading.value = false
    }

    private suspend fun loadSavedNearest() {
        _nearestLoading.value = true
        val savedStations = savedNearestStationsUseCase.fetchSavedStations().first() ?: emptyList()
        val count = PreferencesUtils.getNearestCount() / 10
        val stationsToLoad = savedStations.take(count)
        val remoteStations = stationsToLoad.map { it.toWeatherData() }
        val remoteDetails = stationsToLoad.map { it.details.forecast?.list ?: emptyList() }
        nearestRemoteData.emit(WeatherData(remoteStations, remoteDetails))
        _nearestLoading.value = false
    }

    fun addFavorite(parameter: AddFavoriteParameter) {
        viewModelScope.launch(Dispatchers.IO) {
            addFavoriteBaseUseCase(parameter)
                .catch { e -> favoriteEvents.emit(createErrorResponse(e)) }
                .collect()
        }
    }

    fun clearFavoriteFlags() {
        // This changes the existing Data objects in place, so the next favourites load filters
        // them all out until a fetch replaces the list.
        favoriteStations.value?.forEach { it.is_favorite = false }
    }

    fun deleteFavorite(parameter: DeleteFavoriteParameter) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteBaseUseCase(parameter)
                .catch { e -> favoriteEvents.emit(createErrorResponse(e)) }
                .collect()
        }
    }

    fun editCustomStationName(id: String, name: String) {
        viewModelScope.launch {
            // The favourites come first, and only the first station whose id matches is renamed.
            // The title is changed on the existing object, and no new list is emitted to
            // collectors.
            for (station in (favoriteStations.value ?: emptyList()) + nearestStations.value) {
                if (station is Station && id == station.id) {
                    station.title = name; break
                }
                if (station is Data && id == station.id) {
                    station.title = name; break
                }
            }
        }
    }

    fun getFavoritesLoadingFlow(): StateFlow<Boolean> = favoritesLoadingState

    fun getNearestLoadingFlow(): StateFlow<Boolean> = nearestLoadingState

    fun getNearestStationsFlow(): StateFlow<List<Station>> = nearestStations

    fun getFavoriteEventsFlow(): MutableSharedFlow<ErrorResponse> = favoriteEvents

    fun getNearestEventsFlow(): MutableSharedFlow<ErrorResponse> = nearestEvents

    fun getRadiusEventsFlow(): SharedFlow<ErrorResponse> = radiusEvents

    val favoritesFlowState: Flow<WeatherData>
        get() = favoritesFlow

    fun loadFavorites() {
        viewModelScope.launch(Dispatchers.IO) {
            if (connectionDetector.isConnected()) {
                loadFavoritesInternal()
            } else {
                loadSavedFavorites()
            }
        }
    }

    val nearestFlowState: Flow<WeatherData>
        get() = nearestFlow

    fun loadNearest() {
        viewModelScope.launch(Dispatchers.IO) {
            if (connectionDetector.isConnected()) {
                loadNearestInternal()
            } else {
                loadSavedNearest()
            }
        }
    }

    fun getRadiusStations(parameter: RadiusParameter): Flow<List<Data>> {
        if (!connectionDetector.isConnected()) {
            // Offline, the result is built from the saved data instead of the network: favourites
            // come first, then nearest stations, with duplicate ids removed. The combined flow
            // keeps emitting for as long as it is collected.
            return combine(nearestRemoteData, favoritesRemoteData) { nearest, favorites ->
                (favorites.data + nearest.data).distinctBy { it.id }
            }
        }

        return flow {
            val cached = favoriteStations.value
            // The cached list is used only when it exists and no refresh is pending. Otherwise the
            // radius use case is called with the given parameter.
            if (cached != null && !forceRefresh) {
                forceRefresh = false
                emit(cached)
            } else {
                radiusBaseUseCase(parameter)
                    .catch { error -> radiusEvents.emit(createErrorResponse(error)) }
                    .collect { result ->
                        forceRefresh = false
                        // Each completed fetch empties nearestStations, which also drops stations
                        // added earlier through addCustomStation.
                        nearestStations.value = emptyList()
                        favoriteStations.value = result.data.map { it.toWeatherData() }
                        emit(favoriteStations.value ?: emptyList())
                    }
            }
        }
    }

    fun setLocation(location: Location) {
        lastLocation = location
    }

    fun markForceRefresh() {
        forceRefresh = true
    }

    fun refreshData() {
        forceRefresh = true
        loadFavorites()
        loadNearest()
    }

    fun scheduleDataUpdateWork(context: Context, type: String) {
        // When no location has been set, the worker receives 0.0 for both coordinates.
        val lat = lastLocation?.latitude ?: 0.0
        val lon = lastLocation?.longitude ?: 0.0

        // The work is scheduled only when the isPremium check passes for h_2.D.
        if (!isPremium(h_2.D)) return

        val limit = PreferencesUtils.getNearestCount() / 10
        val datum = PreferencesUtils.getDatum()
        val data = workDataOf(
            "lat" to lat,
            "lon" to lon,
            "limit" to limit,
            "type" to type,
            "tide_datum" to datum,
        )

        val updateWorkRequest = OneTimeWorkRequestBuilder<StationSaverWorker>()
            .addTag("StationSaverWorker")
            .addTag(type)
            .setConstraints(Constraints.Builder().build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.MINUTES)
            .setInputData(data)
            .build()

        WorkManager.getInstance(context).apply {
            // KEEP leaves an already queued or running job with the same unique name in place and
            // discards this request.
            enqueueUniqueWork(type, ExistingWorkPolicy.KEEP, updateWorkRequest)
            viewModelScope.launch {
                // transformWhile passes each update downstream and stops after the first finished
                // state, whether succeeded, failed or cancelled, which ends the collection.
                getWorkInfoByIdFlow(updateWorkRequest.id).transformWhile { info ->
                    emit(info)
                    info?.state?.isFinished != true
                }.collect { workInfo ->
                    if (workInfo != null &&
                        workInfo.state.isFinished &&
                        workInfo.state == WorkInfo.State.SUCCEEDED
                    ) {
                        messageHandler.handleState(ActionCallback(context, 1))
                        // pruneWork deletes the records of finished work from WorkManager's
                        // database after the success message has been handled.
                        pruneWork()
                    }
                }
            }
        }
    }

    fun addCustomStation(station: Station) {
        viewModelScope.launch {
            // The station is added to the front of the list. This runs in a launched coroutine, so
            // forceRefresh below may be set before the list changes.
            nearestStations.value = listOf(station) + nearestStations.value
        }
        forceRefresh = true
    }

    override fun onCleared() {
        super.onCleared()
        connectionDetector.unregisterCallback(connectivityListener)
    }

    private fun refresh(forceRefresh: Boolean) {
        // The parameter shadows the field, so this can only set forceRefresh and never clear it.
        if (forceRefresh) this.forceRefresh = true
        // Emptying both remote flows makes favoritesFlow and nearestFlow emit again, so they
        // re-check the connection before the reloads below replace the data.
        nearestRemoteData.value = WeatherData(emptyList(), emptyList())
        favoritesRemoteData.value = WeatherData(emptyList(), emptyList())
        loadNearest()
        loadFavorites()
    }
}
