package com.quavivik.solromex.features.details

import extensions.fragmentScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SubscriptionUpdateCollector(
   private val fragment: DetailsFragment
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // handled once: the updated flag is set right after the first active subscription value
        if (!fragment.detailsViewModelOf().isSubscriptionUpdated() && value) {
            // Re-applies the current tab before the flag is set and details reload.
            fragment.updateSelectedTab(fragment.bindingOf().tabsView.currentTab())
            fragment.detailsViewModelOf().setSubscriptionUpdated(true)
            // reloading details
            fragment.reloadDetails()
            // launch returns at once, so emit does not wait for tab initialization.
            fragment.fragmentScope().launch { fragment.initializeTabs() }
        }
    }
}
