/*
 * Loads the widget changelog page through the use case and re-emits the data of each result on a
 * shared flow.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class WidgetViewModel (
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>
) : BaseViewModel() {

    /**
     * With no replay, only collectors subscribed at emit time receive a value, and emit waits for
     * them.
     */
    val changelog = MutableSharedFlow<Any?>()

    fun loadChangelog() {
        val parameter = GetChangelogParameter(
            ChangelogPage.Widget
        )
        viewModelScope.launch {
            getChangeLogBaseUseCase(parameter)
                .catch { _ -> }
                .collect { changelog.emit(it.data) }
        }
    }

}
