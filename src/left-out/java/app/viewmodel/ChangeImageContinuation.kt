/*
 * Runs the image change use case and writes each result into imageState; an exception from the use
 * case flow instead sets errorState through toErrorResult and ends collection.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.ChangeImageParameter
import kotlinx.coroutines.flow.catch

class ChangeImageContinuation(
    private val viewModel: EditProfileViewModel,
    private val changeImageParameter: ChangeImageParameter
) {
    suspend fun run() {
        viewModel.changeImageUseCase.invoke(changeImageParameter).catch { e ->
            viewModel.errorState.value = viewModel.toErrorResult(e)
        }.collect { result ->
            viewModel.imageState.value = result
        }
    }
}
