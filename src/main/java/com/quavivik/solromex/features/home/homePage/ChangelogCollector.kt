package com.quavivik.solromex.features.home.homePage

import androidx.core.os.bundleOf
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observer for the changeLog flow of HomePageViewModel — when changelog
 * data with items arrives and the dialog isn't shown already
 * (no `CHANGE_LOG_FRAGMENT_KEY` fragment in the child fragment
 * manager), shows [ChangelogBottomFragment] tagged
 * `CHANGE_LOG_FRAGMENT_KEY`.
 */
internal class ChangelogCollector(private val fragment: HomePageFragment) : FlowCollector<GetChangelogResult.Data?> {
    override suspend fun emit(value: GetChangelogResult.Data?) {
        // Null data or null items show nothing, but an empty items list still shows the dialog.
        if (value?.items != null) {
            // The tag lookup keeps repeated emissions from stacking a second dialog.
            if (fragment.childFragmentManager.findFragmentByTag(
                    "CHANGE_LOG_FRAGMENT_KEY"
                ) == null
            ) {
                val changeLogDialog = ChangelogBottomFragment()
                changeLogDialog.arguments = bundleOf(
                    "CHANGE_LOG_KEY" to value
                )
                // This tag must equal the one looked up above, or duplicate dialogs can appear.
                changeLogDialog.show(fragment.childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }
}
