/*
 * Turns a station search into a list of ChangeStationListItem published on response, with failures
 * published on error. Online, a non-blank query goes through the injected search use case.
 * Offline, the query is matched against nearest and favorite stations cached by mapAndSaveNearests
 * and mapAndSaveFavorites, so those must run first for offline results to be non-empty.
 * getOfflineModeStations publishes the whole cached list. All mapping runs on the IO dispatcher.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.model.results.search.Data as SearchData
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem
import com.quavivik.solromex.util.message.MessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.Flow

class ChangeStationViewModel(
    private val connectionDetector: ConnectionDetector,
    internal val messageHandler: MessageHandler,
    private val searchBaseUseCase: BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>>,
    private val loginStatusUseCase: GetLoginStatusBUC
) : BaseViewModel() {
    /**
     * Starts as null, so observers can tell that no search has run yet from a search with an empty
     * result.
     */
    internal val _response = MutableStateFlow<List<ChangeStationListItem>?>(null)
    val response: StateFlow<List<ChangeStationListItem>?> = _response
    internal val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: MutableStateFlow<ErrorResponse?> = _error
    /**
     * A getter, so the use case is invoked again on every read.
     */
    val loginStatus: LoginStatus get() = loginStatusUseCase()
    private val _nearest = MutableStateFlow<List<ChangeStationListItem>?>(null)
    private val _favorites = MutableStateFlow<List<ChangeStationListItem>?>(null)
    val nearest: StateFlow<List<ChangeStationListItem>?> = _nearest
    val favorites: StateFlow<List<ChangeStationListItem>?> = _favorites


    /**
     * When online with a blank query, nothing is emitted, so response keeps its previous value.
     */
    fun getSearchData(query: String, showPlaces: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        if (connectionDetector.isConnectionFine() && query.isNotBlank()) {
            searchBaseUseCase.invoke(query to showPlaces).catch { e ->
                val response = errorHandle(e)
                // Uses the error's message id when there is one; otherwise its message, or an
                // empty string when errorHandle returned null.
                response?.messageId?.let { messageHandler.handleError(it) }
                    ?: messageHandler.handleError(response?.message ?: "")
                _error.value = response
            }.collect {result ->
                _response.emit(mapSearchData(result.data))
            }
        } else if (!connectionDetector.isConnectionFine()) {
            // Offline: search only among the cached nearest and favorite stations
            println("nearest count: ${_nearest.value?.size}")
            println("favorites count: ${_favorites.value?.size}")
            // Nearest items come first, so distinctBy keeps the nearest copy of a station that is
            // also a favorite; a null cache counts as an empty list.
            val x = (_nearest.value ?: emptyList()).plus(_favorites.value ?: emptyList())
            if (query.isBlank())
                _response.value = x.distinctBy { it.id }
            else {
                // Matches title or code ignoring case, so the query "ab" matches the code "XAB"; a
                // null code never matches.
                val result = x.distinctBy { it.id }.filter {
                    it.title.contains(query, true)
                            || it.code?.contains(query, true) ?: false
                }
                _response.value = result
            }
        }
    }

    /**
     * Replaces the cached list used by offline search, and each item keeps the favorite flag from
     * the weather data.
     */
    suspend fun mapAndSaveNearests(data: List<com.quavivik.domain.model.results.weather.Data>) = withContext(Dispatchers.IO) {
        _nearest.value = mapUserData(data)
    }

    suspend fun mapAndSaveFavorites(data: List<com.quavivik.domain.model.results.weather.Data>) = withContext(Dispatchers.IO) {
        _favorites.value = mapUserData(data)
    }

    fun getOfflineModeStations() {
        // Online, this does nothing; offline, the blank query publishes every cached station.
        if (connectionDetector.isConnectionFine()) return
        else getSearchData("", false)
    }

    private suspend fun mapUserData(data: List<com.quavivik.domain.model.results.weather.Data>) = withContext(Dispatchers.IO) {
        return@withContext data.map { mData ->
            ChangeStationListItem(
                mData.id,
                mData.title,
                mData.code,
                mData.is_favorite
            )
        }
    }

    /**
     * Search ids are converted to String for ChangeStationListItem, and a missing favorite flag
     * becomes false.
     */
    private suspend fun mapSearchData(data: List<SearchData>) = withContext(Dispatchers.IO) {
        return@withContext data.map { mData ->
            ChangeStationListItem(
                mData.id.toString(),
                mData.title,
                mData.code,
                mData.is_favorite ?: false
            )
        }
    }
}
