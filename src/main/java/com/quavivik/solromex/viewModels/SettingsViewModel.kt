/*
 * Loads the changelog for the settings page through the injected use case and forwards each
 * result's data to collectors. Failures from the use case end the flow silently, so observers get
 * nothing on error.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SettingsViewModel(
    getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>
) : BaseViewModel() {

    private val getChangeLogBaseUseCase = getChangeLogBaseUseCase
    /**
     * With no replay, a changelog emitted before the screen starts collecting is lost, and a null
     * data payload is passed on unchanged.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()
    val changeLog: SharedFlow<GetChangelogResult.Data?> = _changeLogResult

    fun getChangelog() {
        val parameter = GetChangelogParameter(
            ChangelogPage.Settings
        )
        viewModelScope.launch {
            getChangeLogBaseUseCase(parameter).catch {
                // errors are ignored
            }.collect { data ->
                _changeLogResult.emit(data.data)
            }
        }
    }
}
