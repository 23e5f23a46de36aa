/*
 * Builds the bottom navigation menu from a flow of tab lists and picks which tab starts selected.
 * start launches two coroutines in the given scope: one collects the view model's tab list and
 * rebuilds the menu on every emission, and the other asks the view model to initialize and then
 * update the tabs. The collector shares state with the activity through navReady, currentTab and
 * suppressNavSelection.
 */
package com.quavivik.solromex.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationTabsCoroutine(
    private val coroutineScope: CoroutineScope,
    private val activity: MainActivity,
) {
    fun start() {
        coroutineScope.launch {
            TabsFlowCollectCoroutine(activity).run()
        }
        coroutineScope.launch {
            NavigationSetupCoroutine(activity).run()
        }
    }

    class TabsFlowCollectCoroutine(
        private val activity: MainActivity
    ) {
        suspend fun run() {
            activity.userViewModel.navbarTabTypes.collect(BottomNavigationTabsCollector(activity))
        }

        class BottomNavigationTabsCollector(
            private val activity: MainActivity
        ) : FlowCollector<List<NavbarTabTypes>> {
            override suspend fun emit(value: List<NavbarTabTypes>) {
                val isAuthorized = activity.userViewModel.loginStatus.isLoggedIn
                val binding = activity.mBinding
                val menu = binding.bottomNavigation.menu
                // Clearing first means each emission replaces the whole menu, so a repeated list
                // does not add duplicate items; all items use order 0, so they appear in list
                // order.
                menu.clear()
                for (tab in value) {
                    // The favorites tab is only shown to logged-in users
                    if (tab == NavbarTabTypes.FAVORITE && !isAuthorized) {
                        continue
                    }
                    menu.add(0, tab.menuItemId, 0, activity.getString(tab.valueRes)).setIcon(tab.icon)
                }

                // navReady makes the default tab get chosen only on the first non-empty list, so
                // later emissions keep the existing currentTab; for example, [FAVORITE, X] while
                // logged out sets currentTab to X.
                if (!activity.navReady && value.isNotEmpty()) {
                    val defaultTab = value.first()
                    // Fall back to the second tab when the first one is hidden
                    activity.currentTab = (
                        if (defaultTab == NavbarTabTypes.FAVORITE && !isAuthorized) {
                            value[1]
                        } else defaultTab
                    )
                    activity.navReady = true
                }

                if (value.isNotEmpty()) {
                    // The login status is read once per emission, so the menu is rebuilt only when
                    // the tab list emits.
                    activity.setupBottomNavigation()
                    // Select the current tab without reacting to the selection
                    activity.suppressNavSelection = true
                    binding.bottomNavigation.selectedItemId = activity.currentTab.menuItemId
                    activity.suppressNavSelection = false
                }
            }
        }
    }

    class NavigationSetupCoroutine(
        private val activity: MainActivity
    ) {
        /**
         * Both calls suspend in turn, so the update starts only after initialization returns.
         */
        suspend fun run() {
            activity.userViewModel.initNavbarTabs(activity)
            activity.userViewModel.updateNavbarTabs()
        }
    }
}
