/*
 * Loads one station's details by id and publishes them, along with a changelog and connectivity
 * state, through flows that a screen collects. A saved copy that reports itself up to date is used
 * first; otherwise the station is fetched remotely, and on failure an error is published together
 * with a null result. The last requested id and coordinates are stored so that the connectivity
 * callback registered in init can repeat the load once the network returns. Each load also writes
 * the shared DetailsTimezoneProvider timezone, and clearData resets it and unregisters the
 * callback.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.mappers.toDetailsData
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.util.retryWhenNotConnected
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class DetailsViewModel(
    private val connectionDetector: ConnectionDetector,
    private val locationInformationBUC: BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>>,
    private val updateCustomStationBUC: BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>,
    private val deleteCustomStationBUC: BaseUseCase<String, Flow<BaseSuccessResult>>,
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    private val getSavedStationUseCase: GetSavedStationUseCase,
    private val buoysByIdBaseUseCase: BaseUseCase<String, Flow<Data>>,
) : BaseViewModel() {

    private val _isInternetAvailable = MutableStateFlow(connectionDetector.isConnectionFine())
    val isInternetAvailable: StateFlow<Boolean> = _isInternetAvailable

    /**
     * The one-slot buffer lets the non-suspending tryEmit in clearData hand null to a busy
     * collector. With no replay, a collector that subscribes late misses earlier results.
     */
    private val _buoysResponse: MutableSharedFlow<Data?> = MutableSharedFlow(extraBufferCapacity = 1)
    val buoysResponse: SharedFlow<Data?> = _buoysResponse

    /**
     * This flow has no buffer, so emit suspends until every current collector takes the value, and
     * a value emitted while nobody collects is dropped.
     */
    private val _changeLogResult: MutableSharedFlow<GetChangelogResult.Data?> = MutableSharedFlow()
    val changeLog: SharedFlow<GetChangelogResult.Data?> = _changeLogResult

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?> = _error

    /**
     * The id and coordinates below record the last request so that the connectivity callback can
     * repeat it. They start as an empty id and 0.0 coordinates.
     */
    private var _stationId = ""
    val stationId: String
        get() = _stationId

    private var _latitude: Double = 0.0
    val latitude: Double
        get() = _latitude

    private var _longitude: Double = 0.0
    val longitude: Double
        get() = _longitude

    var premiumDataIsAvailable: Boolean = false

    /**
     * Any non-null error triggers the reload, including one left by the changelog, edit or delete
     * calls.
     */
    private val connectionCallback = { isInternetAvailable: Boolean ->
        _isInternetAvailable.value = isInternetAvailable

        // Reload the station once the connection is back after a failed request
        if (isInternetAvailable && error.value != null) {
            getBuoysById(
                id = _stationId,
                lat = _latitude,
                long = _longitude
            )
        }
    }

    init {
        // The same lambda instance is passed to stopConnectionDetection in clearData.
        connectionDetector.startConnectionDetection(connectionCallback)
    }

    override fun clearData() {
        // Sets the shared timezone back to the device default so that the next station does not
        // inherit this one.
        DetailsTimezoneProvider.timezone = TimeZone.getDefault().id
        _buoysResponse.tryEmit(null)
        _stationId = ""

        connectionDetector.stopConnectionDetection(connectionCallback)
    }

    fun getChangelog() {
        val parameter = GetChangelogParameter(ChangelogPage.StationDetails)
        viewModelScope.launch {
            getChangeLogBaseUseCase.invoke(parameter)
                .catch {
                    // On failure the changelog flow emits nothing, and only the error state
                    // changes.
                    _error.value = errorHandle(it)
                }.collect { result ->
                    _changeLogResult.emit(result.data)
                }
        }
    }

    /**
     * Clearing the error also stops the connectivity callback from reloading the station.
     */
    fun changeError() {
        _error.value = null
    }

    fun editCustomStation(id: String, title: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            updateCustomStationBUC.invoke(id to UpdateCustomStationParameter(title))
                .catch {
                    _error.value = errorHandle(it)
                }.collect { result ->
                    if (result.success) {
                        // A result whose success flag is false is ignored without setting any
                        // error.
                        onSuccess()
                        println(true)
                    }
                }
        }
    }

    fun deleteCustomStation(id: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            deleteCustomStationBUC.invoke(id)
                .catch {
                    _error.value = errorHandle(it)
                }.collect { result ->
                    if (result.success) {
                        onSuccess()
                        println(true)
                    }
                }
        }
    }

    fun getBuoysById(
        id: String,
        lat: Double?,
        long: Double?,
    ): Job {
        // Runs on the IO dispatcher, so the coordinate and id fields are written from a background
        // thread. The returned Job lets the caller cancel or join the load.
        return viewModelScope.launch(context = Dispatchers.IO) {
            // Null coordinates become 0.0 until a saved station or the response replaces them.
            _latitude = lat ?: 0.0
            _longitude = long ?: 0.0
            _stationId = id

            // Only the first emission of the saved-station flow is read. When that saved copy is
            // up to date, its data and coordinates are published and the remote request is
            // skipped.
            getSavedStationUseCase.invoke(id).firstOrNull()?.let { savedStation ->
                if (savedStation.isUpToDate()) {
                    DetailsTimezoneProvider.timezone = savedStation.timezone
                    _latitude = savedStation.latitude
                    _longitude = savedStation.longitude
                    _buoysResponse.emit(savedStation.toDetailsData())

                    return@launch
                }
            }
            buoysByIdBaseUseCase.invoke(id).retryWhenNotConnected(connectionDetector)
                .catch {
                    _error.value = errorHandle(it)

                    // The timezone is looked up from the stored coordinates. When the lookup
                    // yields nothing, the current timezone is kept.
                    val timezone = locationInformationBUC.invoke(_latitude to _longitude)
                        .firstOrNull()?.timezone ?: DetailsTimezoneProvider.timezone
                    DetailsTimezoneProvider.timezone = timezone

                    // Emitting null tells collectors that the load ended without data.
                    _buoysResponse.emit(null)
                }.collect { data ->
                    DetailsTimezoneProvider.timezone = data.timezone

                    _latitude = data.latitude
                    _longitude = data.longitude

                    _buoysResponse.emit(data)

                    // A successful load clears the error, so a later reconnection does not reload
                    // the station.
                    _error.value = null
                }
        }
    }
}
