/*
 * Converts a thrown error into an ErrorResponse through the view model's mapping and emits that
 * value to the given flow collector.
 */
package app.viewmodel

import app.model.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The function type it implements has the same shape as the handler that Flow.catch accepts.
 */
internal class OnlineNearestErrorHandler(private val viewModel: DataViewModel) :
    suspend (
        kotlinx.coroutines.flow.FlowCollector<ErrorResponse?>,
        Throwable
    ) -> Unit {
    /**
     * The mapped error is emitted to the given collector.
     */
    override suspend fun invoke(collector: FlowCollector<ErrorResponse?>, cause: Throwable) {
        collector.emit(viewModel.mapError(cause))
    }
}
