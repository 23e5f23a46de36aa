/*
 * Holds a changelog use case, supplied through the constructor, and a private shared flow whose
 * elements are functions returning a nullable Unit.
 */
package app.viewmodel

import app.base.BaseViewModel
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import usecase.UseCase

class ChangelogViewModel(
    private val getChangeLogBaseUseCase: UseCase<GetChangelogParameter, Flow<GetChangelogResult>>,
) : BaseViewModel() {

    private val data = MutableSharedFlow<() -> Unit?>()
}
