/*
 * Shows each non-null error as a short toast. It stops the loading view, resolves the error's text
 * with the fragment's context and shows it on the fragment's activity. It then calls the profile
 * view model's onErrorShown.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import android.widget.Toast
import app.model.ErrorResponse
import com.quavivik.core.utils.resolveText
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorToastCollector(private val fragment: EditProfileFragment) :
    FlowCollector<ErrorResponse?> {
    override suspend fun emit(value: ErrorResponse?) {
        // A null value does nothing, so the loading view is left running.
        value?.let {
            getBindingOf(fragment).loadingView.stopLoading()
            Toast.makeText(
                fragment.activity,
                it.resolveText(fragment.requireContext()),
                Toast.LENGTH_SHORT
            ).show()
            getProfileViewModelOf(fragment).onErrorShown()
        }
    }
}
