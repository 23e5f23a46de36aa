/*
 * Sends a password reset request for an email and reports the outcome as one-shot events. Each use
 * case result goes out on response, and any thrown error is converted by errorHandle from
 * BaseViewModel and sent on error.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val forgotPasswordUseCase: BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>>
) : BaseViewModel() {

    /**
     * Shared flows without replay: results and errors emitted while nobody collects are lost
     * rather than kept for later subscribers.
     */
    private val _response = MutableSharedFlow<ForgotPasswordResult>()
    val response: SharedFlow<ForgotPasswordResult> = _response.asSharedFlow()

    private val _error = MutableSharedFlow<ErrorResponse?>()
    val error: SharedFlow<ErrorResponse?> = _error.asSharedFlow()

    /**
     * Returns the launched Job so a caller can cancel or await the request; each call starts an
     * independent request.
     */
    fun requestNewPassword(email: String): Job = viewModelScope.launch {
        // catch sits before collect, so it handles only failures of the use case flow, not of the
        // emits downstream.
        forgotPasswordUseCase(ForgotPasswordParameter(email = email)).catch {
            _error.emit(errorHandle(it))
        }.collect {
            _response.emit(it)
        }
    }
}
