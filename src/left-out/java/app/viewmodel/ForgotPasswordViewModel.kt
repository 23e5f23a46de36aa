/*
 * Sends a password-reset request for an email and reports the outcome on two hot streams.
 * requestNewPassword launches in viewModelScope and relays each use-case result to
 * forgotPasswordResult. An upstream exception is converted by parseError and sent to errorState
 * instead. Neither flow replays, so values emitted while nothing collects are dropped.
 */
package app.viewmodel

import app.model.ErrorResponse
import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.results.ForgotPasswordResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import usecase.UseCase

class ForgotPasswordViewModel(private val forgotPasswordUseCase: @JvmWildcard UseCase<ForgotPasswordParameter, Flow<@JvmWildcard ForgotPasswordResult>>) : BaseViewModel() {

    private val eventsChannel = MutableSharedFlow<ForgotPasswordResult>()
    val forgotPasswordResult: SharedFlow<ForgotPasswordResult> = eventsChannel.asSharedFlow()

    private val errorChannel = MutableSharedFlow<ErrorResponse>()
    val errorState: SharedFlow<ErrorResponse> = errorChannel.asSharedFlow()

    /**
     * Keeps error mapping in one place, using the base class's parseError.
     */
    private fun Throwable.mapError(): ErrorResponse {
        return parseError(this)
    }

    fun requestNewPassword(email: String) {
        viewModelScope.launch {
            val params = ForgotPasswordParameter(email)
            forgotPasswordUseCase(params)
                .catch { errorChannel.emit(it.mapError()) }
                .collect {
                    // This suspends until every current subscriber has received the result.
                    eventsChannel.emit(it)
                }
        }
    }
}
