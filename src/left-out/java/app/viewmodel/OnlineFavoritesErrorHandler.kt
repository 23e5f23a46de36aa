/*
 * Serves as a flow catch handler: the thrown cause is mapped by the view model and emitted to its
 * favoritesFlow, not to the supplied collector.
 */
package app.viewmodel

import app.model.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineFavoritesErrorHandler(private val viewModel: DataViewModel) :
    suspend (
        kotlinx.coroutines.flow.FlowCollector<ErrorResponse?>,
        Throwable
    ) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ErrorResponse?>, cause: Throwable) {
        viewModel.favoritesFlow.emit(viewModel.mapError(cause))
    }
}
