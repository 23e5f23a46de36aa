/*
 * Collects the social-login flow for a parameter, emitting each result to facebookResult and any
 * upstream failure, mapped, to errorMessage.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.SocialParameter
import kotlinx.coroutines.flow.catch

// Work done by the coroutine that AuthViewModel.authFacebook launches.
private suspend fun AuthViewModel.authFacebookCoroutine(parameter: SocialParameter) {
    facebookUseCase(parameter)
        .catch {
            errorMessage.emit(mapError(it))
        }
        .collect {
            facebookResult.emit(it)
        }
}
