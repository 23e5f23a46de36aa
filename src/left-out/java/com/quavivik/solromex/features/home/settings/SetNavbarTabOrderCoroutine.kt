/*
 * Binds an emitted navbar tab order to the sources only while the source adapter holds no items.
 */
package com.quavivik.solromex.features.home.settings

suspend fun SettingsContentFragment.setNavbarTabOrder() {
        this.secondaryViewModel.navbarTabOrder.collect { navbarTabs ->
            if (this.sourceAdapter.itemCount == 0) {
                this.bindSources(navbarTabs)
            }
        }
}
