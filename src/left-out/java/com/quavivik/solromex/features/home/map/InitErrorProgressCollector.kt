/*
 * Hides the main view model's progress indicator whenever a non-null error arrives, and ignores
 * null values.
 */
package com.quavivik.solromex.features.home.map

import com.quavivik.core.model.ErrorResponse

import kotlinx.coroutines.flow.FlowCollector

internal class InitErrorProgressCollector(private val fragment: MapFragment) : FlowCollector<ErrorResponse?> {
    override suspend fun emit(value: ErrorResponse?) {
        value?.let { fragment.mMainViewModel.hideProgress() }
    }
}
