/*
 * Collects the login use case in the caller's coroutine, storing results in loginResult and mapped
 * upstream failures in errorState.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.LoginParameter
import kotlinx.coroutines.flow.catch

internal suspend fun SignUpViewModel.LoginFlow(parameter: LoginParameter) {
    loginUseCase(parameter)
        .catch { throwable ->
            errorState.value = mapError(throwable)
        }
        .collect { result ->
            loginResult.value = result
        }
}
