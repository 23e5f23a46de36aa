/*
 * Watches map errors and, on any non-null one, clears both the user view model's error and the map
 * view model's errors; null values are ignored.
 */
package app.map3

import app.model.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MapFragment.initError() {
    mapViewModel.errors().collect(ErrorCollector(this))
}

private class ErrorCollector(private val fragment: MapFragment) : FlowCollector<ErrorResponse?> {
    override suspend fun emit(value: ErrorResponse?) {
        value?.run {
            fragment.userViewModel.clearError()
            fragment.mapViewModel.clearErrors()
        }
    }
}
