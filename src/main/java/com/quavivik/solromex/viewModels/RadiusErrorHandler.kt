/*
 * Converts a failure in the radius station flow into the view model's error form and emits it on
 * the shared error stream.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.results.radius.RadiusResult
import kotlinx.coroutines.flow.FlowCollector

class RadiusErrorHandler(
    private val viewModel: DataViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<RadiusResult>, e: Throwable) {
        viewModel._error.emit(viewModel.errorHandle(e))
    }
}
