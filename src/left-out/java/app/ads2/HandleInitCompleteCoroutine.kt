/*
 * Collects the manager's init-complete flow, ignores false values, and on each true value notifies
 * the interstitial and app-open managers that the provider finished initializing.
 */
package app.ads2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal suspend fun AdManager.handleInitCompleteCoroutine() {
    initCompleteFlow
        .filter { it }
        .collect { _ ->
            interstitialManager.onProviderInitCompleted()
            logger.info("[RewardedManager] onAdsProviderInitCompleted")
            appOpenManager.onProviderInitCompleted()
            logger.info("[NativeAdManager] onAdsProviderInitCompleted")
        }
}
