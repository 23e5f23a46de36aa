/*
 * Runs a password change through the injected use case and exposes the outcome as two state flows,
 * one for results and one for errors. Each changePassword call launches a coroutine in the view
 * model scope that collects the use case flow. A failure goes to error, and each emitted result
 * goes to response. Message display is forwarded directly to the message handler.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.solromex.util.message.MessageState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val messageHandler: MessageHandler,
    private val changePasswordBaseUseCase: BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>>
) : BaseViewModel() {

    /**
     * Starts as null until the first result arrives; a later error does not clear it, so observers
     * may see both flows non-null.
     */
    private val _response = MutableStateFlow<ChangePasswordResult?>(null)
    val response: StateFlow<ChangePasswordResult?>
        get() = _response
    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?>
        get() = _error

    /**
     * Returns the launched Job so callers can cancel or join it; each call starts a new collection
     * without cancelling earlier ones.
     */
    fun changePassword(changePasswordParameter: ChangePasswordParameter): Job = viewModelScope.launch {
        // catch only sees exceptions thrown upstream by the use case flow; after it runs, the flow
        // completes and collection stops.
        changePasswordBaseUseCase(changePasswordParameter).catch { e ->
            _error.value = errorHandle(e)
        }.collect {
            _response.value = it
        }
    }

    /**
     * Takes a builder from Context to MessageState rather than a ready state, and passes it
     * unchanged to the handler.
     */
    fun handleMessage(message: (Context) -> MessageState){
        messageHandler.handleState(
            message
        )
    }
}
