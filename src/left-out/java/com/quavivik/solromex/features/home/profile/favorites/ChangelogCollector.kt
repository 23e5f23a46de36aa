package com.quavivik.solromex.features.home.profile.favorites

import androidx.core.os.bundleOf
import changelog.ChangelogDialogFragment

class ChangelogCollector(private val fragment: FavoriteFragment) {
    suspend fun collectChangelog() {
        fragment.changelogViewModel.loadChangelog()
        // Emissions with null data or null items show nothing.
        fragment.changelogViewModel.changelog().collect { data ->
            if (data?.items != null) {
                // An existing dialog with this tag stops repeated emissions from stacking dialogs.
                // The tag must match the one passed to show.
                if (fragment.childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null) return@collect
                val dialog = ChangelogDialogFragment()
                dialog.arguments = bundleOf("CHANGE_LOG_KEY" to data)
                dialog.show(fragment.childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }
}
