/*
 * Collects the register use case in the caller's coroutine, storing results in registerResult and
 * mapped upstream failures in errorState.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.RegisterParameter
import kotlinx.coroutines.flow.catch

internal suspend fun SignUpViewModel.RegisterFlow(parameter: RegisterParameter) {
    registerUseCase(parameter)
        .catch { throwable ->
            errorState.value = mapError(throwable)
        }
        .collect { result ->
            registerResult.value = result
        }
}
