/*
 * Searches stations and exposes the results as display items. With a connection and a non-blank
 * query it goes through the search use case; offline, it filters the cached favorites and nearest
 * lists locally. Those caches are filled only by mapAndSaveNearests and mapAndSaveFavorites, so
 * offline searches find nothing until those have run. Online errors are shown through
 * messageHandler and kept in errorState, while both paths write into searchResults.
 */
package app.viewmodel

import app.message.MessageHandler
import app.model.ErrorResponse
import app.network.ConnectionDetector
import androidx.lifecycle.viewModelScope
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.model.results.weather.Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import app.station.DisplayItem
import app.base.BaseViewModel
import usecase.LoginStatusProvider
import usecase.UseCase

internal class ChangeStationViewModel(
    private val connectionDetector: ConnectionDetector,
    private val messageHandler: MessageHandler,
    private val searchBaseUseCase: UseCase<Pair<String, Boolean>, Flow<SearchResult>>,
    private val loginStatusUseCase: LoginStatusProvider
) : BaseViewModel() {

    private val searchResults: MutableStateFlow<List<DisplayItem>?> =
        MutableStateFlow(null)

    private val errorState: MutableStateFlow<ErrorResponse?> =
        MutableStateFlow(null)

    private val nearests: MutableStateFlow<List<DisplayItem>?> =
        MutableStateFlow(null)

    private val favorites: MutableStateFlow<List<DisplayItem>?> =
        MutableStateFlow(null)

    fun getLoginStatus() = loginStatusUseCase.invoke()

    fun getSearchResults(): StateFlow<List<DisplayItem>?> = searchResults

    fun getFavorites(): StateFlow<List<DisplayItem>?> = favorites

    fun getNearests(): StateFlow<List<DisplayItem>?> = nearests

    fun getSearchData(query: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val isConnected = connectionDetector.isConnected()
            val isQueryBlank = query.isBlank()

            // When connected with a blank query neither branch matches, so nothing is emitted and
            // searchResults keeps its previous value.
            when {
                isConnected && !isQueryBlank -> {

                    searchBaseUseCase.invoke(Pair(query, false)).catch { exception ->
                        val message = mapError(exception)

                        // A message resource id takes precedence over the text, and a null mapped
                        // error shows an empty text.
                        val messageId = message?.messageId
                        if (messageId != null) {
                            messageHandler.showResource(messageId)
                        } else {
                            messageHandler.showText(message?.message ?: "")
                        }

                        errorState.value = message

                    }.collect { data ->
                        val mappedSearch = withContext(Dispatchers.IO) {
                            data.data.map {
                                // The numeric id becomes the string key used for de-duplication
                                // offline, and a null is_favorite counts as false.
                                DisplayItem(
                                    it.id.toString(),
                                    it.title,
                                    it.code,
                                    it.is_favorite ?: false
                                )
                            }
                        }

                        searchResults.emit(mappedSearch)
                    }
                }

                // Offline: search locally through the cached favorites and nearest stations
                !connectionDetector.isConnected() -> {
                    println("nearest count: ${nearests.value?.size}")
                    println("favorites count: ${favorites.value?.size}")

                    // Favorites come first, so distinctBy keeps the favorite copy when an id
                    // appears in both lists.
                    val all = (favorites.value.orEmpty()) + (nearests.value.orEmpty())
                    if (query.isBlank()) {
                        searchResults.value = all.distinctBy { it.id }
                    } else {
                        // Matching is on the whole value and ignores case: query "ab1" matches
                        // code "AB1" but not "AB12", and a null title never matches.
                        searchResults.value = all.distinctBy { it.id }.filter { item ->
                            item.code.equals(query, ignoreCase = true) || item.title?.equals(
                                query,
                                ignoreCase = true
                            ) == true
                        }
                    }
                }
            }
        }
    }

    /**
     * The empty query makes the offline branch list every cached station once.
     */
    fun searchIfDisconnected() {
        if (!connectionDetector.isConnected()) {
            getSearchData("")
        }
    }

    /**
     * The mapped list replaces the previous cache entirely, and the offline branch of
     * getSearchData reads it from there.
     */
    suspend fun mapAndSaveNearests(data: MutableList<Data>) = withContext(Dispatchers.IO) {
        nearests.value = withContext(Dispatchers.IO) { app.viewmodel.MapUserDataCoroutine(data)() }
    }

    suspend fun mapAndSaveFavorites(data: MutableList<Data>) = withContext(Dispatchers.IO) {
        favorites.value = withContext(Dispatchers.IO) { app.viewmodel.MapUserDataCoroutine(data)() }
    }
}
