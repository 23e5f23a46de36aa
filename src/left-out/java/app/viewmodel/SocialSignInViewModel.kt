/*
 * Runs Facebook, Google and Google-token sign-ins through injected use cases, each in its own
 * viewModelScope coroutine, and relays the outcomes through SharedFlows that replay nothing. Only
 * collectors subscribed at emission time see a value, and emit suspends until they take it. All
 * three paths share one error flow. resetState republishes the next Google or Facebook result on
 * pendingResult, choosing between them by currentStep.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.ErrorResponse
import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.UseCase

class SocialSignInViewModel(
    private val facebookUseCase: UseCase<SocialParameter, Flow<LoginResult>>,
    private val googleUseCase: UseCase<SocialParameter, Flow<LoginResult>>,
    private val googleTokenUseCase: UseCase<GoogleTokenParameter, Flow<GoogleResult>>,
) : BaseViewModel() {

    private val facebookResult = MutableSharedFlow<LoginResult>()
    private val googleResult = MutableSharedFlow<LoginResult>()
    private val googleTokenResult = MutableSharedFlow<GoogleResult>()
    private val errorMessage = MutableSharedFlow<ErrorResponse>()
    private val pendingResult = MutableSharedFlow<LoginResult>()

    /**
     * Read only by resetState: 1 selects the Google result, and any other value, including the
     * initial -1, selects Facebook.
     */
    var currentStep: Int = -1

    fun signInWithFacebook(parameter: SocialParameter) {
        viewModelScope.launch {
            facebookUseCase(parameter)
                .catch {
                    // Errors from all three sign-in paths land in this one flow, so the flow alone
                    // does not show which call failed.
                    errorMessage.emit(mapError(it))
                }
                .collect {
                    facebookResult.emit(it)
                }
        }
    }

    fun signInWithGoogle(parameter: SocialParameter) {
        viewModelScope.launch {
            googleUseCase(parameter)
                .catch {
                    errorMessage.emit(mapError(it))
                }.collect {
                    googleResult.emit(it)
                }
        }
    }

    fun resetState() {
        viewModelScope.launch {
            // Because these flows replay nothing, first() waits for the next emission after it
            // subscribes. A result emitted before resetState runs is not picked up, and the
            // coroutine stays suspended until another one arrives.
            pendingResult.emit(
                if (currentStep == 1) {
                    googleResult.first()
                } else {
                    facebookResult.first()
                }
            )
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    fun getGoogleTokenResultFlow(): MutableSharedFlow<GoogleResult> = googleTokenResult

    fun signInWithGoogleToken(parameter: GoogleTokenParameter) {
        viewModelScope.launch {
            googleTokenUseCase(parameter)
                .catch {
                    errorMessage.emit(mapError(it))
                }
                .collect {
                    googleTokenResult.emit(it)
                }
        }
    }

    fun getFacebookResultFlow(): MutableSharedFlow<LoginResult> = facebookResult

    fun getGoogleResultFlow(): MutableSharedFlow<LoginResult> = googleResult

    fun getPendingResultFlow(): MutableSharedFlow<LoginResult> = pendingResult

    fun getErrorMessageFlow(): SharedFlow<ErrorResponse> = errorMessage
}
