/*
 * Provides changelog data for the Favorite page and an error slot for a screen, with up-to-date
 * checks passed to OfflineDataViewModel. loadChangelog runs the changelog use case in
 * viewModelScope and re-emits each result's data on changelogEvents. A failure is printed and ends
 * the collection; it never reaches changelogState, which this class only ever sets to null.
 */
package app.viewmodel

import app.model.ErrorResponse
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import usecase.UseCase

class FavoriteViewModel(
    private val getChangeLogBaseUseCase: @JvmWildcard UseCase<GetChangelogParameter, Flow<@JvmWildcard GetChangelogResult>>,
    private val isDataUpToDateBUC: @JvmWildcard UseCase<Pair<List<String>, Int>, SavedDataState>, ) : OfflineDataViewModel(isDataUpToDateBUC) {

    /**
     * Returns the same use case that the constructor already passes to the base class.
     */
    override val dataUpToDateUseCase: UseCase<Pair<List<String>, Int>, SavedDataState>
        get() = isDataUpToDateBUC

    override val workName: String
        get() = "favorites"

    private val mutableChangelogState = MutableStateFlow<ErrorResponse?>(null)
    val changelogState: StateFlow<ErrorResponse?> = mutableChangelogState

    fun clearError() {
        mutableChangelogState.value = null
    }

    /**
     * This flow has no replay and no buffer, so emit waits for current collectors, and a value
     * emitted with no collector is lost.
     */
    val changelogEvents: MutableSharedFlow<Any?> = MutableSharedFlow()

    fun loadChangelog() {
        var block = GetChangelogParameter(ChangelogPage.Favorite)
        viewModelScope.launch {
            // catch only covers exceptions thrown upstream of it.
            getChangeLogBaseUseCase(block).catch { it.printStackTrace() }
                .collect { changelogEvents.emit(it.data) }
        }
    }
}
