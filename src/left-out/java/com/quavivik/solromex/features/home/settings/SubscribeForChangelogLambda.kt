/*
 * Fetches the changelog through the settings fragment's view model, then collects its changelog
 * flow and shows a ChangelogDialogFragment with the data bundled under "CHANGE_LOG_KEY". Before
 * showing, it looks up the tag on the child fragment manager, so a second dialog is not added
 * while one with that tag is still attached.
 */
package com.quavivik.solromex.features.home.settings

import androidx.core.os.bundleOf
import changelog.ChangelogDialogFragment
import com.quavivik.domain.model.results.GetChangelogResult
import kotlinx.coroutines.flow.FlowCollector

class SubscribeForChangelogLambda(private val fragment: SettingsFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.fetchChangelog()
        fragment.viewModel.changelogFlow.collect(
            object : FlowCollector<GetChangelogResult.Data?> {
                override suspend fun emit(value: GetChangelogResult.Data?) {
                    // Each emission is checked on its own: null data, or data whose items are
                    // null, shows nothing.
                    value.let { changelogData ->
                        val changelogDialogFragment: ChangelogDialogFragment
                        // show the changelog only once, while no dialog is attached yet
                        if (changelogData?.items != null &&
                            fragment.childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") == null
                        ) {
                            changelogDialogFragment = ChangelogDialogFragment()
                            changelogDialogFragment.arguments = bundleOf("CHANGE_LOG_KEY" to changelogData)
                            changelogDialogFragment.show(
                                fragment.childFragmentManager,
                                "CHANGE_LOG_FRAGMENT_KEY"
                            )
                        }
                    }
                }
            }
        )
    }
}
