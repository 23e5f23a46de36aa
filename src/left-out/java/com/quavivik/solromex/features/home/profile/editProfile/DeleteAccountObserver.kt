/*
 * Collects the profile view model's delete-account results while the fragment is at least STARTED,
 * passing them to DeleteAccountResultCollector; collection stops below STARTED and restarts on
 * return.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class DeleteAccountObserver(private val fragment: EditProfileFragment) {

    suspend fun observe() {
        getProfileViewModelOf(fragment).getDeleteAccountResult()
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(DeleteAccountResultCollector(fragment))
    }
}
