package app.viewmodel

import kotlinx.coroutines.flow.catch

// Work done by the coroutine that ProfileViewModel.logOut launches.
private suspend fun ProfileViewModel.logOutCoroutine() {
    // Failure emits false and success emits true on logoutEvents, so observers hear of both
    // outcomes.
    logOutUseCase(Unit)
        .catch {
            errorState.value = mapError(it)
            logoutEvents.emit(false)
        }
        .collect {
            // The user is cleared before true is emitted, so observers already see it as null.
            userState.value = null
            logoutEvents.emit(true)
        }
}
