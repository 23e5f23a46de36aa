/*
 * Requests the changelog, then shows it in a bottom sheet whenever the changelog flow emits data
 * that has items.
 */
package com.quavivik.solromex.features.home.profile.favorites

import androidx.core.os.bundleOf
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment

class ChangelogCollector(private val fragment: FavoriteFragment) {
    suspend fun collectChangelog() {
        fragment.viewModel.getChangelog()
        fragment.viewModel.changeLog.collect { data ->
            if (data?.items != null) {
                // The tag check stops repeated emissions from stacking a second sheet while one is
                // already attached.
                if (fragment.childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null) return@collect
                val dialog = ChangelogBottomFragment()
                dialog.arguments = bundleOf("CHANGE_LOG_KEY" to data)
                dialog.show(fragment.childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }
}
