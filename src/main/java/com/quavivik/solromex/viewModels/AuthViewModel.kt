/*
 * Runs Facebook and Google sign-in and a Google token request through injected use cases, and
 * republishes their results on shared flows for the UI. Each public method launches a coroutine in
 * viewModelScope that collects one use-case flow and sends every item to its own flow. Any
 * upstream failure goes to error after being passed through errorHandle. authSuccessful publishes
 * popToFragment, which callers set beforehand, and then resets it.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AuthViewModel(
    private val facebookBaseUseCase: BaseUseCase<in SocialParameter, out Flow<LoginResult>>,
    private val googleBaseUseCase: BaseUseCase<in SocialParameter, out Flow<LoginResult>>,
    private val googleTokenBaseUseCase: BaseUseCase<in GoogleTokenParameter, out Flow<GoogleResult>>
) : BaseViewModel() {

    /**
     * None of these flows replays or buffers, so emit suspends until every current collector takes
     * the value, and a value emitted while nothing collects is lost.
     */
    private val _error: MutableSharedFlow<ErrorResponse?> = MutableSharedFlow()
    val error: SharedFlow<ErrorResponse?> get() = _error

    private val _faceBook: MutableSharedFlow<LoginResult> = MutableSharedFlow()
    val faceBook: SharedFlow<LoginResult> get() = _faceBook

    private val _google: MutableSharedFlow<LoginResult> = MutableSharedFlow()
    val google: SharedFlow<LoginResult> get() = _google

    private val _accessToken: MutableSharedFlow<String> = MutableSharedFlow()
    val accessToken: SharedFlow<String> get() = _accessToken

    private val _loginSuccessful: MutableSharedFlow<Int> = MutableSharedFlow()
    val loginSuccessful: SharedFlow<Int> get() = _loginSuccessful

    /**
     * Value published by authSuccessful; -1 is both its starting value and the value it returns to
     * after each publish.
     */
    var popToFragment = -1

    fun authFacebook(socialParameter: SocialParameter): Job = viewModelScope.launch {
        // catch handles only failures upstream of it; after emitting the error the flow completes,
        // so this call delivers no further results.
        facebookBaseUseCase(params = socialParameter)
            .catch { e -> _error.emit(errorHandle(e)) }
            .collect { response -> _faceBook.emit(response) }
    }

    fun authGoogle(socialParameter: SocialParameter): Job = viewModelScope.launch {
        googleBaseUseCase(params = socialParameter)
            .catch { e -> _error.emit(errorHandle(e)) }
            .collect { response -> _google.emit(response) }
    }

    fun getAccessToken(googleTokenParameter: GoogleTokenParameter): Job = viewModelScope.launch {
        // Only the access_token field of each GoogleResult is forwarded.
        googleTokenBaseUseCase(params = googleTokenParameter)
            .catch { e -> _error.emit(errorHandle(e)) }
            .collect { response -> _accessToken.emit(response.access_token) }
    }

    fun authSuccessful(): Job = viewModelScope.launch {
        // popToFragment is read when the coroutine runs, not when authSuccessful is called.
        _loginSuccessful.emit(popToFragment)
        // Reset once the target has been handed to the observers
        popToFragment = -1
    }
}
