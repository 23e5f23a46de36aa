/*
 * Holds the profile-editing screen's state: the loaded user, results of changing the image or
 * name, and of deleting the account. Each action launches a coroutine in viewModelScope that
 * collects its use case's flow into a dedicated StateFlow. Image, name and delete failures share
 * one error flow, filled by errorHandle. A failed user load instead falls back to the locally
 * stored login status. The change* methods reset results to null after the UI handles them,
 * because StateFlow skips a value equal to its current one, so a repeated identical result would
 * otherwise never re-emit.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.model.results.User
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The user and delete-account use cases take no real parameter and are invoked with Unit.
 */
class EditProfileViewModel(
    private val userBaseUseCase: BaseUseCase<Any?, Flow<UserResult>>,
    private val changeImageBaseUseCase: BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>>,
    private val changeNameBaseUseCase: BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>>,
    private val deleteAccountBaseUseCase: BaseUseCase<Any?, Flow<DeleteAccountResult>>,
    private val loginStatusBaseUseCase: GetLoginStatusBUC
) : BaseViewModel() {

    /**
     * Stays null until the remote load emits or the fallback applies; a logged-out user whose load
     * fails leaves it unchanged.
     */
    private val _userResponse = MutableStateFlow<UserResult?>(null)
    val userResult: StateFlow<UserResult?> get() = _userResponse

    /**
     * Shared by changeImage, changeName and deleteAccount, so a later failure overwrites an
     * earlier unread one.
     */
    private val _error = MutableStateFlow<ErrorResponse?>(null)
    val error: StateFlow<ErrorResponse?> get() = _error

    private val _changeImageResponse = MutableStateFlow<ChangeImageResult?>(null)
    val changeImageResponse: StateFlow<ChangeImageResult?> get() = _changeImageResponse

    private val _changeNameResponse = MutableStateFlow<ChangeNameResult?>(null)
    val changeNameResponse: StateFlow<ChangeNameResult?> get() = _changeNameResponse

    private val _deleteAccountResponse = MutableStateFlow<DeleteAccountResult?>(null)
    val deleteAccountResponse: StateFlow<DeleteAccountResult?> get() = _deleteAccountResponse

    /**
     * A synchronous read of stored login data, without launching a coroutine.
     */
    fun getLoginStatus(): LoginStatus {
        return loginStatusBaseUseCase.invoke()
    }

    fun changeErrorResponse() {
        _error.value = null
    }

    fun changeImageResponse() {
        _changeImageResponse.value = null
    }

    fun changeNameResponse() {
        _changeNameResponse.value = null
    }

    /**
     * Returns the Job so callers can cancel or join the load.
     */
    fun getUser(): Job =
        viewModelScope.launch {
            // catch handles only upstream failures; values emitted before a failure have already
            // been collected into _userResponse.
            userBaseUseCase.invoke(Unit)
                .catch { _ ->
                    // On failure, build the user from the locally stored login status
                    val loginStatus = loginStatusBaseUseCase.invoke()
                    // In the fallback, missing id, email and name become empty strings, userImg is
                    // passed through as-is, and the last field is always empty.
                    if (loginStatus.isLoggedIn)
                        _userResponse.value =
                            UserResult(
                                true,
                                User(
                                    loginStatus.userId ?: "",
                                    loginStatus.userEmail ?: "",
                                    loginStatus.userImg,
                                    loginStatus.isSocialProfile,
                                    loginStatus.userFullName ?: "",
                                    ""
                                )
                            )
                }
                .collect { _userResponse.value = it }
        }

    fun changeImage(changeImageParameter: ChangeImageParameter): Job =
        viewModelScope.launch {
            changeImageBaseUseCase.invoke(changeImageParameter)
                .catch {
                    // On failure _changeImageResponse keeps whatever value it already held.
                    _error.value = errorHandle(it)
                }
                .collect {
                    _changeImageResponse.value = it
                }
        }

    fun changeName(changeNameParameter: ChangeNameParameter): Job =
        viewModelScope.launch {
            changeNameBaseUseCase.invoke(changeNameParameter)
                .catch {
                    _error.value = errorHandle(it)
                }
                .collect {
                    _changeNameResponse.value = it
                }
        }

    fun deleteAccount(): Job =
        viewModelScope.launch {
            // There is no reset for this result, so a repeated equal delete result does not
            // re-emit.
            deleteAccountBaseUseCase.invoke(Unit)
                .catch {
                    _error.value = errorHandle(it)
                }
                .collect {
                    _deleteAccountResponse.value = it
                }
        }
}
