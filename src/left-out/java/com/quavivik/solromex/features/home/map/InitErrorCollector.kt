/*
 * On any non-null error, hides the main view model's progress indicator, then calls changeError on
 * the map's view model.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.core.model.ErrorResponse

import kotlinx.coroutines.flow.FlowCollector

internal class InitErrorCollector(private val fragment: MapFragment) : FlowCollector<ErrorResponse?> {
    override suspend fun emit(value: ErrorResponse?) {
        value?.let {
            fragment.mMainViewModel.hideProgress()
            fragment.mViewModel.changeError()
        }
    }
}
