/*
 * Clears the user view model's error whenever the weather view model reports a non-null weather
 * error; the weather errors themselves are not cleared here.
 */
package app.map3

import app.model.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MapFragment.initErrorClear() {
    weatherViewModel.weatherErrors().collect(ErrorClearCollector(this))
}

private class ErrorClearCollector(private val fragment: MapFragment) : FlowCollector<ErrorResponse?> {
    override suspend fun emit(value: ErrorResponse?) {
        value?.let { fragment.userViewModel.clearError() }
    }
}
