/*
 * Requests the changelog, then shows it in a bottom sheet whenever a collected value has items,
 * unless a sheet with the same tag is already shown.
 */
package com.quavivik.solromex.features.home.profile

import androidx.core.os.bundleOf
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment

internal suspend fun ProfileFragment.subscribeForChangelog() {
    profileViewModel.getChangelog()
    profileViewModel.changeLog.collect {
        if (it?.items != null) {
            // This tag check stops repeated emissions from opening a second sheet.
            if (childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null)
                return@collect

            val dialog = ChangelogBottomFragment().apply {
                arguments = bundleOf("CHANGE_LOG_KEY" to it)
            }
            dialog.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
        }
    }
}
