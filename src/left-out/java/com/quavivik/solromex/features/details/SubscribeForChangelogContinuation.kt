package com.quavivik.solromex.features.details

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.subscribeForChangelog(
    fragment: DetailsFragment
) {
    fragment.detailsViewModelOf().checkChangelog()
    // Runs the check before collecting; collect suspends until the flow ends or is cancelled.
    fragment.detailsViewModelOf().changelogState().collect(ChangelogCollector(fragment))
}
