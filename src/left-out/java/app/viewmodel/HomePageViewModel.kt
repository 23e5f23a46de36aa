/*
 * Fetches the home-page changelog through an injected use case and republishes each result's data
 * on a shared flow for the UI to collect. The offline-data check use case goes to the
 * OfflineDataViewModel base. Each loadChangelog call starts its own collection in viewModelScope,
 * which is cancelled when the view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class HomePageViewModel(
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    override val isDataUpToDateBUC: UseCase<Pair<List<String>, Int>, SavedDataState>
) : OfflineDataViewModel(isDataUpToDateBUC) {

    private val changelogFlow = MutableSharedFlow<Any>()
    /**
     * Exposes the mutable flow itself rather than a read-only view.
     */
    val getChangelogFlow = changelogFlow

    override fun getWorkName() = "nearest"

    fun loadChangelog() {
        val param = GetChangelogParameter(ChangelogPage.Home)
        viewModelScope.launch {
            // failures are ignored
            getChangeLogBaseUseCase(param).catch { }.collect {
                // With no replay or buffer, emit waits for current collectors, and data emitted
                // while nobody is collecting is dropped.
                changelogFlow.emit(it.data)
            }
        }
    }

}
