/*
 * Reports a failed add-favorite request: the error's messageId, else its message, else an empty
 * string, goes to the message handler, then the error and a null response are emitted.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import kotlinx.coroutines.flow.FlowCollector

class AddFavoriteErrorHandler constructor(private val model: DataViewModel) {

    suspend operator fun invoke(collector: FlowCollector<AddDeleteFavoriteResult>, exception: Throwable) {
        val error = model.errorHandle(exception)
        error?.messageId?.let {
            model.messageHandler.handleError(it)
        } ?: model.messageHandler.handleError(error?.message ?: "")
        model._error.emit(error)
        model._addFavoriteResponse.emit(null)
    }

}
