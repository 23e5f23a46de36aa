/*
 * Fetches the home-page changelog through the injected use case and republishes each result's data
 * on changeLog, while inheriting offline-data checks from OfflineDataVM.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomePageViewModel(
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    override val isDataUpToDateBUC: BaseUseCase<Pair<List<String>, Int>, SavedDataState>,
) : OfflineDataVM(
    isDataUpToDateBUC = isDataUpToDateBUC
) {

    /**
     * With no replay, data emitted before the UI collects is lost, and emit suspends until current
     * subscribers receive it.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()
    val changeLog: SharedFlow<GetChangelogResult.Data?>
        get() = _changeLogResult

    fun getChangelog() {
        val request = GetChangelogParameter(ChangelogPage.Home)

        viewModelScope.launch {
            getChangeLogBaseUseCase
                .invoke(request)
                .catch { }
                .collect {
                    _changeLogResult.emit(it.data)
                }
        }
    }

    /**
     * Fixed source type reported to OfflineDataVM.
     */
    override fun getDataSourceType(): String = "nearest"
}
