/*
 * Runs a search through the injected use case and republishes each result on a shared flow. A
 * failure is converted by errorHandle, reported through the message handler, then stored as the
 * current error state.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.util.message.MessageHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SearchViewModel(
    private val messageHandler: MessageHandler,
    searchBaseUseCase:BaseUseCase<Pair<String,Boolean>,Flow<SearchResult>>
) : BaseViewModel() {

    private val searchBaseUseCase = searchBaseUseCase
    /**
     * Has no replay or buffer, so results emitted while nobody collects are dropped, and emit
     * suspends until current collectors take each one.
     */
    private val _response = MutableSharedFlow<SearchResult>()
    val response: SharedFlow<SearchResult> = _response

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error = _error

    /**
     * Each call launches a separate coroutine and returns its Job; overlapping searches are not
     * cancelled, so their results may arrive interleaved.
     */
    fun getSearchData(title: String, showPlaces: Boolean) = viewModelScope.launch {
        searchBaseUseCase(Pair(title, showPlaces)).catch { e ->

            val errorResponse = errorHandle(e)
            // Prefer the message resource id, otherwise fall back to the plain message text
            errorResponse?.messageId?.let {
                messageHandler.handleError(it)
            } ?: messageHandler.handleError(errorResponse?.message ?: "")

            _error.value = errorResponse
        }.collect {
            _response.emit(it)
        }
    }
}
