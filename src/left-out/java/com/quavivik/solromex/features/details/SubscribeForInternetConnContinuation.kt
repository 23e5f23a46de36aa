/*
 * Collects the internet-connection flow into a collector that toggles map visibility, suspending
 * while collection runs.
 */
package com.quavivik.solromex.features.details

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.subscribeForInternetConn(fragment: DetailsFragment) {
    fragment.detailsViewModelOf().internetConnectionState().collect(ImageMapVisibilityCollector(fragment))
}
