/*
 * Collects the edit-profile view model's boolean state only while the fragment is at least
 * STARTED, handing each value to BooleanStateCollector.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class BooleanStateObserver(private val fragment: EditProfileFragment) {

    suspend fun observe() {
        getEditProfileViewModelOf(fragment).getBooleanState()
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(BooleanStateCollector(fragment))
    }
}
