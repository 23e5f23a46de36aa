/*
 * Runs the Google sign-in use case and forwards each result, or the mapped error, to
 * AuthViewModel's flows.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.SocialParameter
import kotlinx.coroutines.flow.catch

private suspend fun AuthViewModel.authGoogle(parameter: SocialParameter) {
	googleUseCase(parameter).catch {
		errorMessage.emit(mapError(it))
	}.collect {
		googleResult.emit(it)
	}
}
