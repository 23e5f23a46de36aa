package com.quavivik.solromex.features.home.homePage

/**
 * Loads the changelog and shows it whenever the changelog flow emits.
 */
internal suspend fun ChangelogSubscriptionContinuation(fragment: HomePageFragment) {
    fragment.nearestBuoysViewModel.loadChangelog()
    // Suspends here until the changelog flow completes or the coroutine is cancelled.
    fragment.nearestBuoysViewModel.changelog.collect(ChangelogCollector(fragment))
}
