package com.quavivik.solromex.features.home.profile

import androidx.core.os.bundleOf
import changelog.ChangelogDialogFragment

internal suspend fun ProfileFragment.subscribeForChangelog() {
    // The load is started first because collect suspends until the flow completes.
    profileViewModel.loadChangelog()
    profileViewModel.changelog.collect {
        if (it?.items != null) {
            // Returns early if this tag is already shown, so repeated emissions never stack
            // changelog dialogs.
            if (childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null)
                return@collect

            val dialog = ChangelogDialogFragment().apply {
                arguments = bundleOf("CHANGE_LOG_KEY" to it)
            }
            dialog.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
        }
    }
}
