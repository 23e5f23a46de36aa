/*
 * Asks the view model for the changelog first, then collects its changelog flow into
 * ChangelogCollector.
 */
package com.quavivik.solromex.features.details

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.subscribeForChangelog(
    fragment: DetailsFragment
) {
    fragment.detailsViewModel.getChangelog()
    fragment.detailsViewModel.changeLog.collect(ChangelogCollector(fragment))
}
