/*
 * Reacts to each non-null change-name result: it shows a short snackbar, stops the loading view,
 * tells the profile view model the name changed, then calls I() on the fragment's nav controller.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import com.google.android.material.snackbar.Snackbar
import com.quavivik.domain.model.results.ChangeNameResult
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeNameCollector(private val fragment: EditProfileFragment) :
    FlowCollector<ChangeNameResult?> {
    override suspend fun emit(it: ChangeNameResult?) {
        // Null results are skipped, so none of the steps below run and the loading view keeps
        // going.
        it?.let { result ->
            result.message?.let { message ->
                Snackbar.make(
                    getBindingOf(fragment).root,
                    "Profile updated",
                    Snackbar.LENGTH_SHORT
                ).show()
            } ?: run {
                Snackbar.make(
                    getBindingOf(fragment).root,
                    "Profile updated",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            // The loading view is stopped and the view model is notified only after the snackbar
            // has been queued.
            getBindingOf(fragment).loadingView.stopLoading()
            getProfileViewModelOf(fragment).onNameChanged()
            fragment.findNavController().I()
        }
    }
}
