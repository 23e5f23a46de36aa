/*
 * Feeds the profile view model's error flow into ErrorToastCollector without lifecycle gating; run
 * suspends while collecting.
 */
package com.quavivik.solromex.features.home.profile.editProfile

internal class HandleErrorCoroutine(private val fragment: EditProfileFragment) {

    suspend fun run() {
        getProfileViewModelOf(fragment).getError()
            .collect(ErrorToastCollector(fragment))
    }
}
