/*
 * Feeds the profile view model's change-name results into ChangeNameCollector without lifecycle
 * gating; run suspends while collecting.
 */
package com.quavivik.solromex.features.home.profile.editProfile

internal class ChangeNameCoroutine(private val fragment: EditProfileFragment) {

    suspend fun run() {
        getProfileViewModelOf(fragment).getChangeNameResult().collect(ChangeNameCollector(fragment))
    }
}
