/*
 * Shows each non-null error from the top view model as a short toast, hiding the loading view
 * first, then calls clearError; null values do nothing.
 */
package app.overview

import android.widget.Toast
import app.model.ErrorResponse
import com.quavivik.core.utils.resolveText
import kotlinx.coroutines.flow.FlowCollector

internal class TopErrorEmitter(private val fragment: OverviewTopFragment) : FlowCollector<ErrorResponse?> {

    override suspend fun emit(value: ErrorResponse?) {
        if (value != null) {
            fragment.binding.loadingView.hide()
            Toast.makeText(
                fragment.requireContext(),
                value.resolveText(fragment.requireContext()),
                Toast.LENGTH_SHORT,
            ).show()
            fragment.viewModel.clearError()
        }
    }
}
