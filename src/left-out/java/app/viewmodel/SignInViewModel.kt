/*
 * Runs login through the injected use case and reports the outcome on two state flows: results go
 * to loginState and mapped failures go to errorState.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.ErrorResponse
import base.BaseViewModel
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class SignInViewModel(
	private val loginBaseUseCase: UseCase<LoginParameter, Flow<LoginResult>>,
) : BaseViewModel() {

	/**
	 * Holds the last error until clearError sets it back to null. A StateFlow keeps only its
	 * latest value.
	 */
	val errorState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
	val loginState: MutableStateFlow<LoginResult?> = MutableStateFlow(null)

	fun clearError() {
		errorState.value = null
	}

	fun login(parameter: LoginParameter) {
		// Each call launches a new coroutine, so calls made in quick succession can overlap.
		viewModelScope.launch {
			loginBaseUseCase.invoke(parameter)
				.catch {
					errorState.value = mapError(it)
				}
				.collect {
					loginState.value = it
				}
		}
	}
}
