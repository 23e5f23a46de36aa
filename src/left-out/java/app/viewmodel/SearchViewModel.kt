/*
 * Runs a search use case for a query, always passing true as the pair's second element, and
 * rebroadcasts each result through a SharedFlow. On failure the error is mapped, reported through
 * the message handler and stored in searchState.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.message.MessageHandler
import app.model.ErrorResponse
import base.BaseViewModel
import com.quavivik.domain.model.results.search.SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class SearchViewModel(
    private val messageHandler: MessageHandler,
    searchBaseUseCase: UseCase<Pair<String, Boolean>, Flow<SearchResult>>,
) : BaseViewModel() {

    private val searchUseCase: UseCase<Pair<String, Boolean>, Flow<SearchResult>> = searchBaseUseCase

    /**
     * With no replay, results emitted while nothing collects are dropped, so observers must
     * subscribe before calling search.
     */
    private val searchResultFlow = MutableSharedFlow<SearchResult>()
    val searchResults: SharedFlow<SearchResult> get() = searchResultFlow

    /**
     * This state is public and mutable. It holds the last mapped error and is not cleared by later
     * successful searches.
     */
    val searchState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)

    fun search(query: String) {
        viewModelScope.launch {
            searchUseCase(Pair(query, true))
                .catch {
                    val errorResponse = mapError(it)
                    // Prefer the resource message; fall back to the plain text.
                    errorResponse?.messageId?.let {
                        messageHandler.showResource(it)
                    } ?: messageHandler.showText(errorResponse?.message ?: "")
                    searchState.value = errorResponse
                }
                .collect { searchResultFlow.emit(it) }
        }
    }

}
