/*
 * Receives nullable changelog data from a flow and shows it in a bottom-sheet dialog on the
 * fragment's child fragment manager. The dialog is looked up by its tag first, so a repeated
 * emission while one is attached adds no second copy.
 */
package com.quavivik.solromex.features.details

import androidx.core.os.bundleOf
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * @param fragment: is DetailsFragment instance from which coroutine was launched
 */
internal class ChangelogCollector(private val fragment: DetailsFragment): FlowCollector<GetChangelogResult.Data?> {
    override suspend fun emit(value: GetChangelogResult.Data?) {
        // Null data, or data whose items are null, shows nothing.
        if (value?.items != null) {
            val currentDialog = fragment.childFragmentManager
                .findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY")
            // The same tag is passed to show below, so the next emission's lookup can find this
            // dialog.
            if (currentDialog == null) {
                ChangelogBottomFragment().apply {
                    // putting changelog data into arguments of dialog
                    arguments = bundleOf("CHANGE_LOG_KEY" to value)
                }.show(fragment.childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
            }
        }
    }
}
