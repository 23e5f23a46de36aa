/*
 * Holds the state of a profile-editing screen as nullable StateFlows for the user, errors, image
 * change, name change and account deletion, each starting at null. loadUser, changeImage and
 * changeName launch coroutines in viewModelScope, collect the matching use-case flow and write
 * results into their own state. Name and image failures go to errorState, while a failed user load
 * falls back to locally stored login data. After the UI has handled a name, image or error result,
 * it calls the clear methods to reset that state.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.ErrorResponse
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.model.results.User
import com.quavivik.domain.model.results.user.UserResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import usecase.LoginStatusProvider
import usecase.UseCase

class EditProfileViewModel(
    private val userBaseUseCase: UseCase<Any, Flow<UserResult>>,
    private val changeImageBaseUseCase: UseCase<ChangeImageParameter, Flow<ChangeImageResult>>,
    private val changeNameBaseUseCase: UseCase<ChangeNameParameter, Flow<ChangeNameResult>>,
    private val deleteAccountBaseUseCase: UseCase<Any, Flow<DeleteAccountResult>>,
    private val loginStatusBaseUseCase: LoginStatusProvider
) : BaseViewModel() {

    /**
     * Stays null until loadUser gets an emission or builds the login-data fallback.
     */
    private val userState = MutableStateFlow<UserResult?>(null)
    fun getUserState(): StateFlow<UserResult?> = userState

    private val errorState = MutableStateFlow<ErrorResponse?>(null)
    fun getErrorState(): StateFlow<ErrorResponse?> = errorState

    private val imageState = MutableStateFlow<ChangeImageResult?>(null)
    fun getImageState(): StateFlow<ChangeImageResult?> = imageState

    private val nameState = MutableStateFlow<ChangeNameResult?>(null)
    fun getNameState(): StateFlow<ChangeNameResult?> = nameState

    /**
     * A StateFlow hands its current value to every new collector, so resetting to null stops an
     * already handled result from being handled again.
     */
    fun clearNameState() {
        nameState.value = null
    }

    fun clearImageState() {
        imageState.value = null
    }

    private val deleteState = MutableStateFlow<DeleteAccountResult?>(null)
    fun getDeleteState(): StateFlow<DeleteAccountResult?> = deleteState

    /**
     * Asks the provider each time, so the value is not cached here.
     */
    fun getLoginStatus(): LoginStatus {
        return loginStatusBaseUseCase.invoke()
    }

    fun loadUser() {
        viewModelScope.launch {
            // The use case takes Any, so Unit is passed as a placeholder argument.
            userBaseUseCase.invoke(Unit)
                .catch {
                    // On failure, fall back to the locally stored login data
                    val loginStatus = loginStatusBaseUseCase.invoke()
                    // When not logged in, the failure is swallowed: userState keeps its previous
                    // value and errorState is not touched.
                    if (loginStatus.isLoggedIn) {
                        // Missing id, email or name become empty strings through orEmpty; userImg
                        // is passed through even if null.
                        val user = User(
                            id = loginStatus.userId.orEmpty(),
                            email = loginStatus.userEmail.orEmpty(),
                            profile = loginStatus.userImg,
                            isSocialProfile = loginStatus.isSocialProfile,
                            fullname = loginStatus.userFullName.orEmpty(),
                            app = ""
                        )
                        // The fallback is reported with success set to true, so the UI cannot tell
                        // it apart from a server result.
                        userState.value = UserResult(
                            success = true,
                            user = user,
                        )
                    }
                }
                .collect {
                    // Each emission replaces the previous value.
                    it.let { result ->
                        userState.value = result
                    }
                }
        }
    }

    fun clearError() {
        errorState.value = null
    }

    fun changeImage(parameter: ChangeImageParameter) {
        viewModelScope.launch {
            flow {
                // last() waits for the use-case flow to complete and keeps only its final value,
                // dropping earlier ones. An empty flow makes last() throw NoSuchElementException,
                // which the catch below routes to errorState.
                emit(changeImageBaseUseCase.invoke(parameter).last())
            }.catch {
                errorState.value = b(it)
            }.collect {
                imageState.value = it
            }
        }
    }

    fun changeName(parameter: ChangeNameParameter) {
        viewModelScope.launch {
            // Unlike changeImage, every emission reaches nameState, not just the last.
            changeNameBaseUseCase.invoke(parameter)
                .catch { errorState.value = b(it) }
                .collect { nameState.value = it }
        }
    }

}
