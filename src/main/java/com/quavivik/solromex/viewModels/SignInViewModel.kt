/*
 * Runs a login through the injected use case and keeps the latest result and the latest error as
 * state flows for the screen to observe.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SignInViewModel(
    loginBaseUseCase: BaseUseCase<LoginParameter, Flow<LoginResult>>
) : BaseViewModel() {

    // Private Variables
    private val loginBaseUseCase = loginBaseUseCase

    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error = _error

    private val _response = MutableStateFlow<LoginResult?>(null)
    val response = _response

    /**
     * Resetting to null lets the same error be noticed again later, since a state flow skips a
     * value equal to its current one.
     */
    fun changeErrorResponse() {
        _error.value = null
    }

    /**
     * A failure sets only the error and leaves an earlier response in place, while a result sets
     * only the response.
     */
    fun login(loginParameter: LoginParameter) = viewModelScope.launch {
        loginBaseUseCase(loginParameter)
            .catch { e ->
                _error.value = errorHandle(e)
            }.collect {
                _response.value = it
            }
    }
}
