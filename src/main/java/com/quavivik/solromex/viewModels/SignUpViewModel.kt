/*
 * Runs sign-up and login requests through the injected use cases and exposes their outcomes as
 * state flows for the UI to observe. Each call launches a coroutine in viewModelScope and collects
 * the use case's flow, writing every emitted result into its own state. An exception thrown
 * upstream is turned into an ErrorResponse by errorHandle and written to the error state instead.
 * Both operations share that error state, which keeps its value until changeErrorResponse clears
 * it.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SignUpViewModel(
    private val registerBaseUseCase: BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>>,
    private val loginBaseUseCase: BaseUseCase<LoginParameter, Flow<LoginResult>>
) : BaseViewModel() {
    private val _response = MutableStateFlow<BaseSuccessResult?>(null)
    val response: StateFlow<BaseSuccessResult?>
        get() = _response

    private val _loginResponse = MutableStateFlow<LoginResult?>(null)
    /**
     * Typed as MutableStateFlow, so unlike response and error, callers can also assign its value.
     */
    val loginResponse: MutableStateFlow<LoginResult?>
        get() = _loginResponse

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?>
        get() = _error

    /**
     * A StateFlow does not re-notify collectors when given an equal value, so clearing to null
     * lets an identical later error be delivered again.
     */
    fun changeErrorResponse() {
        _error.value = null
    }

    fun register(registerParameter: RegisterParameter) = viewModelScope.launch {
        registerBaseUseCase.invoke(registerParameter).catch {
            _error.value = errorHandle(it)
        }.collect {
            _response.value = it
        }
    }

    fun login(loginParameter: LoginParameter) = viewModelScope.launch {
        loginBaseUseCase.invoke(loginParameter).catch {
            _error.value = errorHandle(it)
        }.collect {
            _loginResponse.value = it
        }
    }
}
