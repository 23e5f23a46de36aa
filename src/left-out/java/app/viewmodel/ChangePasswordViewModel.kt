/*
 * Runs a password change through the injected use case and exposes the outcome as two StateFlows,
 * one for results and one for mapped errors. Each changePassword call launches its own collection
 * in viewModelScope, and both flows keep their last value until it is replaced.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.message.MessageHandler
import app.message.MessageState
import app.model.ErrorResponse
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.results.ChangePasswordResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class ChangePasswordViewModel(
    private val messageHandler: MessageHandler,
    private val changePasswordUseCase: UseCase<ChangePasswordParameter, Flow<ChangePasswordResult>>
) : BaseViewModel() {
    /**
     * Starts as null, so observers can tell that nothing has arrived yet. StateFlow skips a value
     * equal to the current one, so an identical repeated result does not notify again.
     */
    private val changePasswordResult = MutableStateFlow<ChangePasswordResult?>(null)
    private val errorMessage = MutableStateFlow<ErrorResponse?>(null)

    fun setMessageProvider(provider: (Context) -> MessageState) {
        messageHandler.handleState(provider)
    }

    fun changePassword(parameter: ChangePasswordParameter) {
        viewModelScope.launch {
            changePasswordUseCase(parameter)
                .catch {
                    errorMessage.value = mapError(it)
                }
                .collect {
                    changePasswordResult.value = it
                }
        }
    }

    fun getErrorMessageFlow(): StateFlow<ErrorResponse?> = errorMessage

    fun getChangePasswordResultFlow(): StateFlow<ChangePasswordResult?> = changePasswordResult
}
