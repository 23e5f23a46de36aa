/*
 * Turns the view model's error flow into short toasts for a fragment. subscribe collects errorFlow
 * only while the fragment's lifecycle is at least STARTED, and the private collector shows each
 * non-null error before calling clearError on the same view model.
 */
package app.ads

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.model.ErrorResponse
import app.viewmodel.TideViewModel
import com.quavivik.core.utils.resolveText
import kotlinx.coroutines.flow.FlowCollector

class ErrorSubscriber(
    private val fragment: Fragment,
    private val viewModel: TideViewModel
) {
    /**
     * Shows every error emitted while the fragment is at least started as a toast and clears it
     * afterwards.
     */
    suspend fun subscribe() {
        viewModel.errorFlow
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(ErrorToastEmitter(fragment, viewModel))
    }

    private class ErrorToastEmitter(
        private val fragment: Fragment,
        private val viewModel: TideViewModel
    ) : FlowCollector<ErrorResponse?> {
        override suspend fun emit(value: ErrorResponse?) {
            // Null emissions are ignored, so only a real error produces a toast and a clearError
            // call.
            if (value != null) {
                val activity = fragment.activity
                val message = value.resolveText(fragment.requireContext())
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                // clearError runs only after the toast has been shown, so each error is displayed
                // before it is cleared.
                viewModel.clearError()
            }
        }
    }
}
