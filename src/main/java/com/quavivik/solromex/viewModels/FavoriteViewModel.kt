/*
 * Backs a favorites screen: getChangelog runs the changelog use case for the favorite page inside
 * viewModelScope and republishes each result's data on changeLog. The up-to-date check use case is
 * passed to OfflineDataVM, and error is exposed as a StateFlow that changeError resets.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FavoriteViewModel constructor(
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
    override val isDataUpToDateBUC: BaseUseCase<Pair<List<String>, Int>, SavedDataState>
) : OfflineDataVM(isDataUpToDateBUC) {

    private val _error = MutableStateFlow<ErrorResponse?>(value = null)
    /**
     * No replay or buffer, so an emit with no active collector is dropped; observers of changeLog
     * must already be subscribed when getChangelog delivers.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()

    val error: StateFlow<ErrorResponse?> get() = _error
    val changeLog: SharedFlow<GetChangelogResult.Data?> get() = _changeLogResult

    /**
     * Fixed key reported to OfflineDataVM for this screen's data.
     */
    override fun getDataSourceType() = "favorites"

    fun getChangelog() {
        val changelogParameter = GetChangelogParameter(ChangelogPage.Favorite)
        viewModelScope.launch {
            // Upstream failures are only printed; nothing is sent on error or changeLog, and the
            // collection ends.
            getChangeLogBaseUseCase(changelogParameter).catch {
                it.printStackTrace()
            }.collect {
                // Emits the data field, which may be null, once for each result the use case
                // produces.
                _changeLogResult.emit(it.data)
            }
        }
    }

    /**
     * Setting null while it is already null emits nothing, because StateFlow skips equal values.
     */
    fun changeError() {
        _error.value = null
    }
}
