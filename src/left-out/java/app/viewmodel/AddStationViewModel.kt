/*
 * Runs an add-station use case for a pair of strings and exposes the outcome as two nullable
 * StateFlows, one holding the latest success result and one the latest mapped error. Each call
 * launches its own coroutine in viewModelScope, and both states stay null until some call produces
 * a value.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.model.ErrorResponse
import base.BaseViewModel
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class AddStationViewModel(
    addStationUC: UseCase<Pair<String, String>, Flow<BaseSuccessResult>>,
) : BaseViewModel() {

    private val addStationUseCase: UseCase<Pair<String, String>, Flow<BaseSuccessResult>> = addStationUC

    private val addStationResultState: MutableStateFlow<BaseSuccessResult?> = MutableStateFlow(null)
    val addStationResult: StateFlow<BaseSuccessResult?> = addStationResultState

    private val addStationErrorState: MutableStateFlow<ErrorResponse?> = MutableStateFlow(null)
    val addStationError: StateFlow<ErrorResponse?> = addStationErrorState

    fun addStation(station: Pair<String, String>) {
        viewModelScope.launch {
            // The catch sits before collect, so it handles exceptions from the use case flow.
            // Neither state is reset when a new call starts.
            addStationUseCase.invoke(station)
                .catch { addStationErrorState.value = mapError(it) }
                .collect { addStationResultState.value = it }
        }
    }

}
