/*
 * Runs the add-station use case on a pair of strings and exposes its results and any failure as
 * two nullable state flows; neither flow is reset when addStation runs again.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AddStationVM(
    private val addStationUC: BaseUseCase<
            Pair<String, String>,
            Flow<BaseSuccessResult>>
) :BaseViewModel() {

    private val _response = MutableStateFlow<BaseSuccessResult?>(null)
    val response: StateFlow<BaseSuccessResult?> = _response

    private val _errorResponse = MutableStateFlow<ErrorResponse?>(null)
    val errorResponse: StateFlow<ErrorResponse?> = _errorResponse

    fun addStation(params : Pair<String,String>){
        viewModelScope.launch {
            // catch handles only exceptions from the use-case flow, not from collect; the
            // StateFlow skips a result equal to its current value.
            addStationUC.invoke(params)
                .catch { _errorResponse.value = errorHandle(it) }
                .collect { _response.value = it }
        }
    }
}
