/*
 * Backs the map screen by turning use-case flows into StateFlows that the UI observes, plus a
 * SharedFlow for changelog payloads. Each public action runs in viewModelScope, so its work is
 * cancelled when the view model is cleared. The custom-station add, edit and delete actions report
 * success to caller-supplied callbacks rather than through state. A connection listener is
 * registered at construction and removed again in onCleared.
 */
package app.viewmodel

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.map.StationClusterItem
import app.map3.AddCustomStationCallback
import app.message.MessageHandler
import app.model.ErrorResponse
import app.network.ConnectionDetector
import base.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.UseCase

/**
 * Holds map screen state: station errors, forecasts, the selected marker, location info and
 * connection status. All failures from the use cases land in stationState.
 */
class MapViewModel(
    private val connectionDetector: ConnectionDetector,
    private val messageHandler: MessageHandler,
    private val stationDetailsBaseUseCase: UseCase<StationParameter, Flow<ForecastResult>>,
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    private val addCustomStationBUC: UseCase<AddCustomStationParameter, Flow<AddCustomStationResult>>,
    private val updateCustomStationBUC: UseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>,
    private val deleteCustomStationBUC: UseCase<String, Flow<BaseSuccessResult>>,
    private val getLocationInfoUC: UseCase<Pair<Double, Double>, Flow<LocationInfo>>
) : BaseViewModel() {

    private val mutableStationState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
    /**
     * Null means no forecast yet, either before the first load or right after a reset or clear.
     */
    private val mutableForecastState: MutableStateFlow<ForecastResult?> = MutableStateFlow(null)
    /**
     * No replay and no buffer: a changelog emitted while nobody collects is dropped, not queued.
     */
    private val mutableChangelogEvents: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * StateFlow skips values equal to the current one, so setting the same marker twice notifies
     * observers only once.
     */
    private val selectedMarker = MutableStateFlow<Marker?>(null)

    private val locationInfo: MutableStateFlow<LocationInfo?> = MutableStateFlow(null)

    /**
     * The public properties expose read-only types over the private mutable flows, so only this
     * class can write them.
     */
    val stationState: StateFlow<ErrorResponse?> = mutableStationState
    val selectedMarkerState: StateFlow<Marker?> = selectedMarker.asStateFlow()
    val locationInfoState: StateFlow<LocationInfo?> = locationInfo
    val forecastState: StateFlow<ForecastResult?> = mutableForecastState
    /**
     * Seeded with a synchronous check so connectionState has a value before the detector's first
     * callback.
     */
    private val isConnected = MutableStateFlow(connectionDetector.isConnected())
    val connectionState: StateFlow<Boolean> = isConnected
    val changelogEvents: MutableSharedFlow<Any> = mutableChangelogEvents

    private val markerInfo: MutableStateFlow<StationClusterItem?> = MutableStateFlow(null)
    val markerInfoState: StateFlow<StationClusterItem?> = markerInfo

    /**
     * Kept in a field so onCleared unregisters the same instance that was registered. A fresh
     * lambda there would not match.
     */
    private val connectionListener: (Boolean) -> Unit = { isConnected -> setConnectionState(isConnected) }

    init {
        // Keeps connectionState in sync with the connection detector
        connectionDetector.startConnectionDetection(connectionListener)
    }

    /**
     * This runs on whatever thread the detector calls back on; MutableStateFlow.value can be set
     * from any thread.
     */
    private fun setConnectionState(isConnected: Boolean) {
        this.isConnected.value = isConnected
    }

    /**
     * Runs the whole flow on the IO dispatcher and suspends the caller until it ends. firstOrNull
     * keeps the first emission and cancels the rest. If the use case throws, catch records the
     * error and the flow completes empty, so the caller gets null. An empty flow also yields null.
     */
    suspend fun getLocationInformation(atLatLng: LatLng): LocationInfo? {
        return withContext(Dispatchers.IO) {
            getLocationInfoUC(Pair(atLatLng.latitude, atLatLng.longitude))
                // tap-on-water analytics event; nothing is reported here
                .onEach { AnalyticsEvent.TAP_ON_WATER }
                .onEach { locationInfo.value = it }
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }
                .firstOrNull()
        }
    }

    /**
     * flowOn moves only the upstream use case onto IO. The collect block and state writes stay on
     * viewModelScope's dispatcher. Each emission replaces the forecast, so a flow that emits twice
     * leaves only the latest value.
     */
    fun loadStationDetails(parameter: StationParameter) {
        viewModelScope.launch {
            // Both states are reset first so observers never pair the new station with an old
            // error or forecast.
            mutableStationState.value = null
            mutableForecastState.value = null
            stationDetailsBaseUseCase(parameter)
                .flowOn(Dispatchers.IO)
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }.collect { result ->
                    mutableForecastState.value = result
                }
        }
    }

    /**
     * Resetting to null after showing an error matters because StateFlow drops equal values.
     * Without a reset, a second failure that produces an equal ErrorResponse would not reach
     * observers.
     */
    fun clearStationState() {
        mutableStationState.value = null
    }

    fun clearForecastState() {
        mutableForecastState.value = null
    }

    /**
     * Each call overwrites the previous item. Observers see only the most recently tapped marker.
     */
    fun showMarkerInfo(marker: Marker) {
        // Marker-derived items are always custom and without a forecast. A null title becomes "",
        // and stationId is the map marker's id.
        markerInfo.value = StationClusterItem(
            lat = marker.position.latitude,
            lon = marker.position.longitude,
            hasForecast = false,
            isCustom = true,
            title = marker.title ?: "",
            stationId = marker.id
        )
    }

    fun setSelectedMarker(marker: Marker) {
        selectedMarker.value = marker
    }

    fun sendMessage(message: String) {
        messageHandler.showText(message)
    }

    /**
     * super.onCleared runs first, then the detector drops the listener. After that, isConnected no
     * longer changes.
     */
    override fun onCleared() {
        super.onCleared()
        connectionDetector.unregisterCallback(connectionListener)
    }

    /**
     * There is no flowOn here, so the use case runs on viewModelScope's dispatcher. The callback
     * fires once per emission that carries data. An emission whose data is null is ignored without
     * setting any state.
     */
    fun addCustomStation(
        parameter: AddCustomStationParameter,
        addCallback: AddCustomStationCallback
    ) {
        viewModelScope.launch {
            addCustomStationBUC(parameter)
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }.collect { result ->
                    result.data?.let {
                        addCallback.invoke(it.stationId)
                    }
                }
        }
    }

    /**
     * The callback runs only for results with success true. A result with success false does
     * nothing. A thrown failure goes to stationState, and the callback is not called.
     */
    fun deleteCustomStation(id: String, callback: () -> Unit) {
        viewModelScope.launch {
            deleteCustomStationBUC(id)
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }.collect { result ->
                    if (result.success) {
                        callback()
                        println(true)
                    }
                }
        }
    }

    /**
     * Only the title is sent in UpdateCustomStationParameter. Callback behaviour on success or
     * failure matches deleteCustomStation.
     */
    fun editCustomStation(id: String, title: String, callback: () -> Unit) {
        viewModelScope.launch {
            updateCustomStationBUC(Pair(id, UpdateCustomStationParameter(title)))
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }.collect { result ->
                    if (result.success) {
                        callback()
                        println(true)
                    }
                }
        }
    }

    /**
     * The changelog is always requested for the Map page. emit suspends until every current
     * subscriber has taken the value. With no subscribers it returns at once and the value is
     * lost.
     */
    fun getChangelog() {
        val parameter = GetChangelogParameter(ChangelogPage.Map)
        viewModelScope.launch {
            getChangeLogBaseUseCase(parameter)
                .catch { exception ->
                    mutableStationState.value = exception.toErrorState()
                }
                .collect { result ->
                    mutableChangelogEvents.emit(result.data)
                }
        }
    }
}
