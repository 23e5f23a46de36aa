/*
 * Binds an emitted details tab order only while the details adapter holds no items.
 */
package com.quavivik.solromex.features.home.settings

suspend fun SettingsContentFragment.setDetailsTabOrder() {
        this.secondaryViewModel.detailsTabOrder.collect { detailTabs ->
            if (this.detailsAdapter.itemCount == 0) {
                this.bindDetails(detailTabs)
            }
        }
}
