/*
 * Fetches the widget changelog page and rebroadcasts its data to observers through a shared flow
 * each time getChangelog is called.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch

class WidgetViewModel(
    private val getChangeLogBaseUseCase: BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
) : BaseViewModel() {

    val changeLog: SharedFlow<GetChangelogResult.Data?> get() = _changeLogResult
    /**
     * This flow has no replay or buffer. A value emitted while nobody is collecting is lost, so
     * observers must subscribe before getChangelog runs.
     */
    private val _changeLogResult = MutableSharedFlow<GetChangelogResult.Data?>()

    fun getChangelog() {
        val params = GetChangelogParameter(ChangelogPage.Widget)
        viewModelScope.launch {
            getChangeLogBaseUseCase.invoke(params)
                .catch { }
                .collect {
                    _changeLogResult.emit(it.data)
                }
        }
    }
}
