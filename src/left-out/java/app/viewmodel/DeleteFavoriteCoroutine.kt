/*
 * Runs the delete-favorite use case as a flow and routes its outcome. On failure the mapped error
 * is shown through the message handler, radiusSignal then receives that error and nearestSignal
 * receives null. Each emitted result goes to UpdateFavoriteStateCoroutine, which is launched on
 * the IO dispatcher in the given scope.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Coroutine-based implementation for deleting a favorite
 * Handles error handling and state updates
 */
internal class DeleteFavoriteCoroutine(
    private val scope: CoroutineScope,
    private val viewModel: DataViewModel,
    private val parameter: DeleteFavoriteParameter
) {
    
    suspend fun run() {
        viewModel.deleteFavoriteUseCase(parameter)
            .catch { throwable ->
                val error = viewModel.mapError(throwable)
                // A resource id is shown in preference to text; with no id, the error's message is
                // shown, or an empty string when the mapped error is null.
                val messageId = error?.messageId
                when {
                    messageId != null -> viewModel.messageHandler.showResource(messageId)
                    else -> viewModel.messageHandler.showText(error?.message.orEmpty())
                }
                viewModel.radiusSignal.emit(error)
                viewModel.nearestSignal.emit(null)
            }
            .collect { result ->
                scope.launch(Dispatchers.IO) {
                    // Launching here lets collection go on without waiting for the state update to
                    // finish.
                    UpdateFavoriteStateCoroutine(result, viewModel, parameter).run()
                }
            }
    }
}
