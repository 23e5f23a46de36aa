/*
 * MainViewModel exposes screen-wide state as flows: a loading flag, a data flag, a
 * connectivity-backed boolean, and ordered lists of navbar and details tabs. Tab orders come from
 * a preferences data store. When the stored order is empty, a default order is written back, and
 * the store's next emission then fills the tab flows. The connection listener is registered in
 * init and unregistered in onCleared with the same reference. Promo verification runs on the IO
 * dispatcher and sends failures to handleError.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.message.MessageHandler
import app.message.MessageState
import app.network.ConnectionDetector
import app.ui.main.NavigationTab
import base.BaseViewModel
import com.quavivik.core.utils.DetailsTabsSortingFlow
import com.quavivik.core.utils.NavbarTabsSortingFlow
import com.quavivik.core.utils.getDataStore2
import com.quavivik.core.utils.saveDetailsTabsSorting
import com.quavivik.core.utils.saveNavbarTabsSorting
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.solromex.features.details.DetailsTab
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import usecase.LoginStatusProvider
import usecase.UseCase

class MainViewModel(
    private val messageHandler: MessageHandler,
    private val connectionDetector: ConnectionDetector,
    private val verifyPromoBaseUseCase: UseCase<PromoVerifyBody, Flow<BaseSuccessResult>>,
    private val loginStatusBUC: LoginStatusProvider,
): BaseViewModel() {

    val messageFlow: StateFlow<MessageState>
        get() = messageHandler.getState()
    fun getLoginStatus(): LoginStatus = loginStatusBUC.invoke()

    private val loadingFlow = MutableStateFlow(false)
    fun getLoadingFlow(): StateFlow<Boolean> = loadingFlow
    private val dataFlow = MutableStateFlow(false)
    /**
     * With replay 1 and DROP_OLDEST, a new collector receives only the latest event, and emit
     * never suspends because older entries are dropped.
     */
    private val navigationFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Seeded with the current connectivity, so collectors get a value before the first listener
     * callback arrives.
     */
    private val _connectionFlow = MutableStateFlow(connectionDetector.isConnected())
    /**
     * One reference is kept in a field so the same object is passed to startConnectionDetection
     * and unregisterCallback.
     */
    private val onConnectionChangeListener = this::updatePremiumState
    private val navbarTabsFlow = MutableStateFlow<List<NavigationTab>>(listOf())
    /**
     * combine waits until both sources have emitted, so navbarTabTypes emits nothing until
     * something emits here; replay 1 lets later collectors start at once.
     */
    private val tabUpdatesFlow = MutableSharedFlow<Unit>(replay = 1)
    // Re-emits the current tabs each time an update is requested
    private val navbarTabTypes = navbarTabsFlow.combine(tabUpdatesFlow) { tabs, _ ->
        tabs
    }
    fun getNavbarTabTypes() = navbarTabTypes

    /**
     * Reads detailsTabsFlow, which is declared below; this is fine because the property is read
     * only when the function is called, after construction.
     */
    fun getDetailsTabs() = detailsTabsFlow

    fun getNavigationFlow() = navigationFlow

    private val detailsTabsFlow = MutableStateFlow<List<DetailsTab>>(listOf())

    init {
        // Values are collected on IO, and each value starts a new coroutine on viewModelScope's
        // main dispatcher to run UpdateSubscriptionStatusJob.
        viewModelScope.launch(Dispatchers.IO) {
            PremiumHelper.a.a().X()
                .collect {
                    viewModelScope.launch {
                        UpdateSubscriptionStatusJob(this@MainViewModel, it)
                    }
                }
        }
        connectionDetector.startConnectionDetection(onConnectionChangeListener)
    }


    fun hideLoading() {
        loadingFlow.value = false
    }

    private fun updatePremiumState(state: Boolean) {
        _connectionFlow.value = state
    }

    fun getPremiumState(): StateFlow<Boolean> {
        return _connectionFlow
    }

    fun verifyPromo(promoCode: String) {
        viewModelScope.launch (Dispatchers.IO) {
            // The empty collect only drives the flow, so results are discarded and only errors
            // reach handleError.
            verifyPromoBaseUseCase.invoke(PromoVerifyBody(promoCode))
                .catch { handleError(it) }
                .collect { }
        }
    }

    fun showLoading() {
        loadingFlow.value = true
    }

    fun setDataFlag(state: Boolean) {
        dataFlow.value = state
    }

    override fun onCleared() {
        super.onCleared()
        connectionDetector.unregisterCallback(onConnectionChangeListener)
    }

    /**
     * The collect runs for as long as the data store emits. Every save triggers another emission,
     * so a repaired order is published on the next pass. Example: a stored [0,1,2,3] with five
     * tabs gets TIDE.id appended and is saved, and the next emission of size 5 reaches the
     * mapping. Each stored id is used as an index into DetailsTab.values().
     */
    fun initDetailsTabs(context: Context) {
        viewModelScope.launch {
            DetailsTabsSortingFlow(context.getDataStore2().data).collect { tabRanks ->
                if (tabRanks.isEmpty()) {
                    context.saveDetailsTabsSorting(
                        arrayListOf(
                            DetailsTab.OVERVIEW.id,
                            DetailsTab.WEATHER.id,
                            DetailsTab.WIND.id,
                            DetailsTab.WAVE.id,
                            DetailsTab.TIDE.id,
                        )
                    )
                } else {
                    // A saved order with fewer entries than tabs gets the tide tab appended
                    if (tabRanks.size < DetailsTab.values().size) {
                        val list = tabRanks.toMutableList()
                        list.add(DetailsTab.TIDE.id)
                        context.saveDetailsTabsSorting(list)
                    } else {
                        detailsTabsFlow.value = tabRanks.map { rank -> DetailsTab.values()[rank] }
                    }
                }
            }
        }
    }

    fun initNavbarTabs(context: Context) {
        viewModelScope.launch {
            // Each stored id is matched against NavigationTab ids with first, which throws
            // NoSuchElementException when no tab has that id.
            NavbarTabsSortingFlow(context.getDataStore2().data).collect { tabRanks ->
                if (tabRanks.isEmpty())
                    context.saveNavbarTabsSorting(
                        arrayListOf(
                            NavigationTab.HOME.id,
                            NavigationTab.MAP.id,
                            NavigationTab.FAVORITE.id,
                            NavigationTab.PROFILE.id,
                        )
                    )
                else {
                    // Gives tabUpdatesFlow a replayed value, so navbarTabTypes can emit once the
                    // list below is set.
                    tabUpdatesFlow.emit(Unit)
                    val list = tabRanks.map { rank -> NavigationTab.values().first { it.id == rank} }
                    navbarTabsFlow.value = list
                }
            }
        }
    }

    /**
     * Makes navbarTabTypes re-emit the current list even when it is unchanged, because
     * navbarTabsFlow, as a StateFlow, does not re-emit an equal value.
     */
    fun updateNavbarTabs() {
        viewModelScope.launch {
            tabUpdatesFlow.emit(Unit)
        }
    }
}
