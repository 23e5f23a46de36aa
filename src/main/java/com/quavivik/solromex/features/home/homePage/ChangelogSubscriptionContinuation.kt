package com.quavivik.solromex.features.home.homePage

/**
 * Loads the changelog and shows it whenever the changelog flow emits.
 */
internal suspend fun ChangelogSubscriptionContinuation(fragment: HomePageFragment) {
    fragment.viewModel.getChangelog()
    // Suspends here until the changelog flow completes or the coroutine is cancelled.
    fragment.viewModel.changeLog.collect(ChangelogCollector(fragment))
}
