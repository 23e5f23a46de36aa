/*
 * Loads the changelog for the Settings page through the injected use case. It pushes the data of
 * each result onto a shared flow for the UI to observe.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.quavivik.domain.model.ChangelogPage
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class SettingsViewModel constructor(
	private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
) : BaseViewModel() {

	/**
	 * This flow keeps no replay, so a value emitted while nothing collects is lost.
	 */
	val changelogFlow = MutableSharedFlow<Any?>()

	fun fetchChangelog() {
		val parameter = GetChangelogParameter(ChangelogPage.Settings)
		viewModelScope.launch {
			getChangeLogBaseUseCase.invoke(parameter)
				.catch {  }
				.collect {
					changelogFlow.emit(it.data)
				}
		}
	}
}
