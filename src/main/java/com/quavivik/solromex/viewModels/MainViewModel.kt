/*
 * MainViewModel holds shared state for the main screen: progress, GPS, subscription, interstitial,
 * rate-app prompts, connectivity, and the ordered tab lists for the navbar and details screens.
 * Connectivity starts with a direct check and is then updated by a callback that is registered in
 * init and removed in onCleared. Tab orders are read from DataStore: each init method writes a
 * default order when nothing is stored and publishes the mapped enum list once a stored order
 * comes back through its collector. One-shot prompts go through shared flows, and the flows
 * without replay drop emissions that arrive while nothing is collecting.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.DetailsTabsSortingFlow
import com.quavivik.core.utils.NavbarTabsSortingFlow
import com.quavivik.core.utils.dataStore
import com.quavivik.core.utils.saveDetailsTabsSorting
import com.quavivik.core.utils.saveNavbarTabsSorting
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.main.NavbarTabTypes
import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.solromex.util.message.MessageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class MainViewModel(
    private val messageHandler: MessageHandler,
    private val connectionDetector: ConnectionDetector,
    private val verifyPromoBaseUseCase: BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>>,
    private val loginStatusBUC: GetLoginStatusBUC
) : BaseViewModel() {

    private val _progress = MutableStateFlow(false)
    private val _gps = MutableStateFlow(false)
    /**
     * Replay 1 with DROP_OLDEST keeps the latest subscription status for late collectors, and emit
     * never suspends.
     */
    private val _subscriptionEvent = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _interstitial = MutableStateFlow(false)
    /**
     * These shared flows have no replay, so an emission made while nothing is collecting is lost.
     */
    private val _showRateApp = MutableSharedFlow<Boolean>()
    private val _increaseRateTheApp = MutableSharedFlow<Boolean>()
    private val _showTimerRateApp = MutableSharedFlow<Boolean>()
    /**
     * Seeded with a direct check so the value is correct before the callback first fires.
     */
    private val _isInternetAvailable = MutableStateFlow(connectionDetector.isConnectionFine())

    /**
     * Kept in a field so that the same lambda instance is passed to both start and stop detection.
     */
    private val connectionCallback: (Boolean) -> Unit = {
        _isInternetAvailable.value = it
    }

    private val _navbarTypesFlow = MutableStateFlow<List<NavbarTabTypes>>(listOf())
    private val _updateNavbarFlow = MutableSharedFlow<Unit>(replay = 1)
    /**
     * combine emits nothing until _updateNavbarFlow has emitted at least once. After that, each
     * Unit event re-emits the current list even if the list is unchanged; the event value itself
     * is ignored.
     */
    val navbarTabTypes = _navbarTypesFlow.combine(_updateNavbarFlow) { current, event -> current }

    /**
     * Host-side streams MainActivity collects: its lifecycle state, requests to show the account
     * offer, and destination ids to open for a screen.
     */
    val lifecycleState = MutableStateFlow<Lifecycle.Event?>(null)
    /**
     * Neither flow replays, so the host must already be collecting when an emission is made.
     */
    val showAuthFlow = MutableSharedFlow<Unit>()
    val navigateToFlow = MutableSharedFlow<Int>()

    val progress: StateFlow<Boolean> get() = _progress
    val gps: StateFlow<Boolean> get() = _gps
    val subscriptionEvent: SharedFlow<Boolean> get() = _subscriptionEvent
    val interstitial: StateFlow<Boolean> get() = _interstitial
    val showRateApp: SharedFlow<Boolean> get() = _showRateApp
    val increaseRateTheApp: SharedFlow<Boolean> get() = _increaseRateTheApp
    val showTimerRateApp: SharedFlow<Boolean> get() = _showTimerRateApp
    val isInternetAvailable: StateFlow<Boolean> get() = _isInternetAvailable
    val messageState: StateFlow<MessageState?> get() = messageHandler.uiState

    private val _detailsTypesFlow = MutableStateFlow<List<DetailsTabTypes>>(listOf())
    val detailsTypesFlow get() = _detailsTypesFlow

    init {
        // Launched in viewModelScope, so the timer is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            // Ask for a rating after 15 minutes of use
            delay(900000L)
            _showTimerRateApp.emit(true)
        }

        connectionDetector.startConnectionDetection(connectionCallback)
    }

    override fun onCleared() {
        super.onCleared()
        connectionDetector.stopConnectionDetection(connectionCallback)
    }

    val loginStatus: LoginStatus get() = loginStatusBUC()

    fun initNavbarTabs(context: Context) {
        viewModelScope.launch {
            // This collection runs for the lifetime of the scope. Saving the default order changes
            // the DataStore data, so the saved list comes back through this same collector.
            NavbarTabsSortingFlow(context.dataStore.data).collect {
                if (it.isEmpty()) {
                    saveNavbarTabsSorting(context, arrayListOf(
                        NavbarTabTypes.HOME.id,
                        NavbarTabTypes.MAP.id,
                        NavbarTabTypes.FAVORITE.id,
                        NavbarTabTypes.PROFILE.id
                    ))
                } else {
                    // This emission gives combine its first event. Setting the value afterwards
                    // triggers a further emission carrying the mapped list.
                    _updateNavbarFlow.emit(Unit)
                    // first() throws if a stored id matches no NavbarTabTypes entry.
                    _navbarTypesFlow.value = it.map { id -> NavbarTabTypes.values().first { it.id == id } }
                }
            }
        }
    }

    fun initDetailsTabs(context: Context) {
        viewModelScope.launch {
            DetailsTabsSortingFlow(context.dataStore.data).collect {
                if (it.isEmpty()) {
                    saveDetailsTabsSorting(context, arrayListOf(
                        DetailsTabTypes.OVERVIEW.id,
                        DetailsTabTypes.WEATHER.id,
                        DetailsTabTypes.WIND.id,
                        DetailsTabTypes.WAVE.id,
                        DetailsTabTypes.TIDE.id
                    ))
                } else if (it.size < DetailsTabTypes.values().size) {
                    val cachedData = ArrayList(it)
                    cachedData.add(DetailsTabTypes.TIDE.id)
                    saveDetailsTabsSorting(context, cachedData)
                } else {
                    // Each stored value is used as an index into values(), so a value outside 0
                    // until values().size throws.
                    _detailsTypesFlow.value = it.map { DetailsTabTypes.values()[it] }
                }
            }
        }
    }

    fun updateNavbarTabs() {
        viewModelScope.launch {
            _updateNavbarFlow.emit(Unit)
        }
    }

    fun verifyPromo(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Errors go to errorHandle. Success values are ignored, and collecting only makes the
            // request run.
            verifyPromoBaseUseCase(PromoVerifyBody(code)).catch { errorHandle(it) }.collect { }
        }
    }

    fun showProgress() {
        _progress.value = true
    }

    fun hideProgress() {
        _progress.value = false
    }

    fun changeGpsStatus(status: Boolean) {
        _gps.value = status
    }

    fun updateSubscriptionStatus(hasSubscription: Boolean) {
        viewModelScope.launch {
            _subscriptionEvent.emit(hasSubscription)
        }
    }

    fun changeInterstitial(isShow: Boolean) {
        _interstitial.value = isShow
    }

    fun showRateApp() {
        viewModelScope.launch {
            _showRateApp.emit(true)
        }
    }

    fun increaseRateAppCounter() {
        viewModelScope.launch {
            // The counter event is emitted 1500 ms after the call.
            delay(1500)
            _increaseRateTheApp.emit(true)
        }
    }
}
