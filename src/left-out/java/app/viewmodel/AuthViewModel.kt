/*
 * Runs login and registration through injected use cases and exposes each outcome as separate
 * state. Each call launches a coroutine in viewModelScope that collects the use case's flow, so
 * emitted results overwrite the matching result flow. An exception is converted by mapError into
 * errorState, which stays set until clearError resets it to null. A later success does not clear
 * an earlier error.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.LoginResult
import app.model.ErrorResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import app.base.BaseViewModel
import usecase.UseCase

internal class AuthViewModel(
    private val registerBaseUseCase: UseCase<RegisterParameter, Flow<BaseSuccessResult>>,
    private val loginBaseUseCase: UseCase<LoginParameter, Flow<LoginResult>>
) : BaseViewModel() {

    private val loginResult: MutableStateFlow<LoginResult?> = MutableStateFlow(null)

    private val registerResult: MutableStateFlow<BaseSuccessResult?> = MutableStateFlow(null)

    private val errorState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)

    /**
     * The inferred return type is the MutableStateFlow itself, so callers can also set its value,
     * unlike the read-only StateFlow getters below.
     */
    fun getLoginResult() = loginResult

    fun getRegisterResult(): StateFlow<BaseSuccessResult?> = registerResult

    fun getErrorState(): StateFlow<ErrorResponse?> = errorState

    fun clearError() {
        errorState.value = null
    }

    fun login(loginParameter: LoginParameter) {
        viewModelScope.launch {
            // catch only handles exceptions raised upstream of it; after one, the flow completes,
            // so no further results from this call reach loginResult.
            loginBaseUseCase.invoke(loginParameter).catch { exception ->
                errorState.value = mapError(exception)
            }.collect { result ->
                loginResult.value = result
            }
        }
    }

    fun register(registerParameter: RegisterParameter) {
        viewModelScope.launch {
            registerBaseUseCase.invoke(registerParameter).catch { exception ->
                errorState.value = mapError(exception)
            }.collect { result ->
                registerResult.value = result
            }
        }
    }
}
