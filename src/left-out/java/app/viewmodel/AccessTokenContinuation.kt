/*
 * Runs the Google token use case and emits the access token, or the mapped error, on
 * AuthViewModel's flows.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.GoogleTokenParameter
import kotlinx.coroutines.flow.catch

private suspend fun AuthViewModel.getAccessToken(parameter: GoogleTokenParameter) {
	googleTokenUseCase(parameter).catch {
		errorMessage.emit(mapError(it))
	}.collect {
		googleTokenResult.emit(it.access_token)
	}
}
