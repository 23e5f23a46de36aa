/*
 * Launches two coroutines in the given scope, one for delete-account results and one for boolean
 * state.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteAccountCoroutine(
    private val scope: CoroutineScope,
    private val fragment: EditProfileFragment
) {
    fun run() {
        // Each observe suspends while it collects, so separate launches let both run at once and
        // let run return at once.
        scope.launch { DeleteAccountObserver(fragment).observe() }
        scope.launch { BooleanStateObserver(fragment).observe() }
    }
}
