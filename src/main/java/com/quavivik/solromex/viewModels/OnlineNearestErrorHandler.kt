/*
 * Converts a failure in the online nearest forecast flow into the view model's error form and
 * emits it on the shared error stream.
 */
package com.quavivik.solromex.viewModels

import com.quavivik.domain.model.results.forecast.Forecast
import kotlinx.coroutines.flow.FlowCollector

class OnlineNearestErrorHandler(
    private val viewModel: DataViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<List<Forecast>>>,
        e: Throwable
    ) {
        viewModel._error.emit(viewModel.errorHandle(e))
    }
}
