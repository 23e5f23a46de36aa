/*
 * Rebuilds the details tab strip each time the account view model emits a tab list. It then
 * selects the requested tab, sets up the matching pages and registers the fragment for tab
 * selections.
 */
package com.quavivik.solromex.features.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal object InitializeTabsCoroutine {
    suspend operator fun invoke(fragment: DetailsFragment, coroutineScope: CoroutineScope) {
        DetailsFragment.accountViewModelOf(fragment).tabs.collect(TabsCollector(fragment))
    }

    private class TabsCollector(
        private val fragment: DetailsFragment,
    ) : FlowCollector<List<DetailsTab>> {
        override suspend fun emit(value: List<DetailsTab>) {
            // Clearing first stops each new emission from adding tabs on top of the old ones.
            DetailsFragment.bindingOf(fragment).detailsTabs.removeAllTabs()
            value.forEach { tab ->
                DetailsFragment.bindingOf(fragment).detailsTabs.addTab(DetailsFragment.createTabView(fragment, tab))
            }
            val selected = DetailsFragment.routeArgsOf(fragment).selectedTab
            // 0 when no tab was requested, -1 when the requested tag is not in the list
            DetailsFragment.selectTab(fragment, selected?.let { value.indexOfFirst { it.tag == selected } } ?: 0)
            DetailsFragment.setupTabPages(fragment, value)
            // The fragment is registered only after selection and page setup have run.
            DetailsFragment.bindingOf(fragment).detailsTabs.addOnTabSelectedListener(fragment)
            return Unit
        }
    }
}
