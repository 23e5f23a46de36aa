/*
 * Collects the account view model's subscription-state flow through SubscriptionUpdateCollector,
 * suspending while collection runs.
 */
package com.quavivik.solromex.features.details

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.subscribeForSubscriptionUpdates(
    fragment: DetailsFragment
) {
    fragment.accountViewModelOf().subscriptionState().collect(SubscriptionUpdateCollector(fragment))
}
