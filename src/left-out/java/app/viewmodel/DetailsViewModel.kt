package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.ErrorResponse
import app.network.ConnectionDetector
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import usecase.GetSavedStationUseCase
import usecase.UseCase
import java.util.TimeZone

class DetailsViewModel(
    private val connectionDetector: ConnectionDetector,
    private val locationInformationBUC: UseCase<Pair<Double, Double>, Flow<LocationInfo>>,
    private val updateCustomStationBUC: UseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>,
    private val deleteCustomStationBUC: UseCase<String, Flow<BaseSuccessResult>>,
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase,
    private val buoysByIdBaseUseCase: UseCase<String, Flow<Data>>
) : BaseViewModel() {
    private var latitude: Double =  0.0
    private var longitude: Double =  0.0
    private var isOverridden: Boolean = false
    private var loadedByCoordinates: Boolean = false

    /**
     * Starts from the current connectivity so the loading state is correct before any callback
     * arrives.
     */
    private val isRefreshing = MutableStateFlow(connectionDetector.isConnected())
    private val connectionListener = ConnectionListener(::updateConnection)

    private fun updateConnection(isConnected: Boolean) {
        isRefreshing.value = isConnected

        // Retry the station request once the connection is back after a failure
        if (isConnected && stationUpdatesFlow.value != null) {
            // A retry repeats the last request: by coordinates if they were given, otherwise by id.
            stationUpdatesFlow.value = null
            if (loadedByCoordinates) loadStationData(stationId, latitude, longitude)
            else loadStationData(stationId, null, null)
        }
    }

    /**
     * With no replay, values emitted before a collector subscribes are lost.
     */
    private val stationUpdates = MutableSharedFlow<Data?>()
    private val changelogEvents = MutableSharedFlow<Any?>()
    private val stationUpdatesFlow = MutableStateFlow<ErrorResponse?>(null)
    private var stationId = ""

    init {
        connectionDetector.registerCallback(connectionListener)
    }

    /**
     * Loads station data by ID with optional coordinates on the IO dispatcher.
     * Failures are stored in the error state.
     */
    fun loadStationData(
        id: String,
        latitude: Double?,
        longitude: Double?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set inside the coroutine, so getStationId can still return the previous id until
            // this coroutine starts.
            stationId = id
            loadedByCoordinates = latitude != null && longitude != null
            if (latitude == null || longitude == null) {
                buoysByIdBaseUseCase(id)
                    .catch { stationUpdatesFlow.value = toErrorState(it) }
                    .collect { stationUpdates.emit(it) }
            } else {
                this@DetailsViewModel.latitude = latitude
                this@DetailsViewModel.longitude = longitude
                // Results are collected and discarded; only a failure leaves a trace, in the error
                // state.
                locationInformationBUC(latitude to longitude)
                    .catch { stationUpdatesFlow.value = toErrorState(it) }
                    .collect()
            }
        }
    }

    /**
     * Exposes flow of loaded station data that was processed in loadStationData.
     * Emits null when the screen is reset.
     */
    fun getStationUpdates(): MutableSharedFlow<Data?> = stationUpdates

    fun getChangelogEvents(): MutableSharedFlow<Any?> = changelogEvents

    /**
     * Retrieves the station details changelog from getChangeLogBaseUseCase and emits its data.
     * Failures are stored in the error state.
     */
    fun loadChangelog() {
        val param = GetChangelogParameter(ChangelogPage.StationDetails)
        viewModelScope.launch {
            // Changelog failures share the station error state, so they also trigger a station
            // retry on reconnect.
            getChangeLogBaseUseCase(param).catch { stationUpdatesFlow.value = toErrorState(it) }
                .collect {
                changelogEvents.emit(it.data)
            }
        }
    }

    /**
     * Returns the latitude associated with this object.
     */
    fun getLatitude(): Double = latitude

    /**
     * Returns the longitude associated with this object.
     *
     * @return double longitude value
     */
    fun getLongitude(): Double = longitude

    /**
     * Returns whether this object is overridden.
     */
    fun isOverridden(): Boolean = isOverridden

    /**
     * Returns the station identifier as a String.
     */
    fun getStationId(): String = stationId

    /**
     * Returns the current loading state as a StateFlow<Boolean>.
     */

    fun getLoadingState(): StateFlow<Boolean> = isRefreshing

    fun setOverridden(overridden: Boolean) {
        isOverridden = overridden
    }
     fun reset() {
         // Puts the shared time zone back to the device default for the next screen.
         DefaultTimeZoneHolder.zoneId = TimeZone.getDefault().id
         viewModelScope.launch { stationUpdates.emit(null) }
         stationId = ""
         // After this call, reconnection no longer triggers retries.
         connectionDetector.unregisterCallback(connectionListener)
    }

     fun deleteCustomStation(id: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // A failure sets the error state and onSuccess is not called.
            val flow = deleteCustomStationBUC(id).catch {
                stationUpdatesFlow.value = toErrorState(it)
            }
            flow.collect {
                // onSuccess runs only for results flagged as successful.
                if (it.success) {
                    onSuccess()
                    println(true)
                }
            }
        }
    }

     fun editCustomStation(id: String, title: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val parameter = UpdateCustomStationParameter(customTitle = title)
            val flow = updateCustomStationBUC(id to parameter).catch {
                stationUpdatesFlow.value = toErrorState(it)
            }
            flow.collect {
                if (it.success) {
                    onSuccess()
                    println(true)
                }
            }
        }
    }
}
