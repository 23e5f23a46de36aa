/*
 * Drives a profile screen by loading the current user, the profile changelog and logout, each in
 * its own coroutine on viewModelScope. User results and mapped errors are held in state flows,
 * while changelog data and logout results are pushed through shared flows as one-off events. When
 * the user request fails, a user is rebuilt from the login status provider if it reports a login.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.model.ErrorResponse
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.model.results.User
import com.quavivik.domain.model.results.user.UserResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.LoginStatusProvider
import usecase.UseCase

class ProfileViewModel(
    private val userBaseUseCase: UseCase<Any?, Flow<UserResult>>,
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    private val loginStatusBaseUseCase: LoginStatusProvider,
    private val logOutBaseUseCase: UseCase<Any?, Flow<LogOutResult>>,
) : BaseViewModel() {

    private val userState = MutableStateFlow<UserResult?>(null)

    private val errorState = MutableStateFlow<ErrorResponse?>(null)

    private val logoutEvents = MutableSharedFlow<Any?>()
    fun logoutFlow() = logoutEvents

    private val changelogEvents = MutableSharedFlow<Any?>()
    fun changelogFlow() = changelogEvents

    fun loadChangelog() {
        viewModelScope.launch {
            val parameter = GetChangelogParameter(ChangelogPage.Profile)
            getChangeLogBaseUseCase.invoke(
                parameter = parameter,
            ).catch {
            }.collect {
                // Only the data field of each changelog result is emitted; with no replay buffer,
                // an emission made while nothing collects changelogFlow is not kept.
                changelogEvents.emit(it.data)
            }
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            userBaseUseCase.invoke(parameter = Unit)
                .catch {
                    // Fall back to the locally stored login data when the user request fails
                    val status = loginStatusBaseUseCase.invoke()
                    // The fallback user is built only for a logged-in status; a missing id, email
                    // or full name becomes an empty string, and the last field is always empty.
                    if (status.isLoggedIn) {
                        val user = User(
                            status.userId ?: "",
                            status.userEmail ?: "",
                            status.userImg,
                            status.isSocialProfile,
                            status.userFullName ?: "",
                            ""
                        )
                        userState.value = UserResult(true, user)
                    }
                    // The error is recorded even when the fallback user was published, so
                    // observers may see both.
                    errorState.value = mapError(it)
                }.collect {
                    userState.value = it
                }
        }
    }

    fun userFlow(): StateFlow<UserResult?> = userState

    fun errorFlow(): StateFlow<ErrorResponse?> = errorState

    fun clearError() {
        errorState.value = null
    }

    fun logOut() {
        viewModelScope.launch {
            logOutBaseUseCase.invoke(parameter = Unit)
                .catch {
                    errorState.value = mapError(it)
                }.collect {
                    // Each logout result is forwarded as an event; failures go to the error state
                    // instead and emit nothing.
                    logoutEvents.emit(it)
                }
        }
    }
}
