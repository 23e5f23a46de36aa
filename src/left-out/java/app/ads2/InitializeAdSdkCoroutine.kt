/*
 * Launches ad SDK startup on the IO dispatcher and branches on the configured provider. Each
 * branch waits for its SDK under a timeout. A timeout or other exception is logged, not rethrown,
 * so startup tracking, markInitialized and the true emission on initCompleteFlow still run.
 * AdMob's callback is wrapped in a cancellable suspension, while AppLovin waits for the manager's
 * consent readiness on the main thread.
 */
package app.ads2

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * initTimeout is in milliseconds, as withTimeout(Long) expects, and the returned Job lets the
 * caller cancel or join startup.
 */
internal fun AdManager.initializeAdSdkCoroutine(
    scope: CoroutineScope,
    initTimeout: Long,
): Job = scope.launch(Dispatchers.IO) {
    when (adsProvider) {
        AdsConfiguration.AdProvider.ADMOB -> {
            val initializationStatus = try {
                withTimeout(initTimeout) { initializeMobileAds() }
            }
            catch (e: Exception) {
                logger.warn("AdManager: initialize timeout!")
                TimeoutInitializationStatus()
            }
            StartupPerformanceTracker.getInstance().trackInitialization()
            // This order means markInitialized has already run before any collector reacts to the
            // emission.
            markInitialized()
            initCompleteFlow.emit(true)
            // Builds one "adapter:state" line per adapter, and an empty map yields an empty
            // listing.
            StringBuilder().apply {
                for ((adapter, status) in initializationStatus.adapterStatusMap) {
                    append("${adapter}:${status.initializationState}")
                    append('\n')
                }
            }.toString().let {
                logger.info("AdManager with AdMob initialized:\n$it")
            }
        }
        AdsConfiguration.AdProvider.APPLOVIN -> {
            try {
                // The returned status is discarded, because only completion or timeout matters
                // here.
                withTimeout(initTimeout) { awaitAppLovinInit(this@initializeAdSdkCoroutine) }
            }
            catch (e: Exception) {
                logger.warn("AppLovinManager: initialize timeout!")
            }
            logger.info("AdManager with AppLovin initialized")
            StartupPerformanceTracker.getInstance().trackInitialization()
            markInitialized()
            initCompleteFlow.emit(true)
        }
    }
}

/**
 * The isActive check drops a MobileAds callback that arrives after the timeout cancelled the wait.
 */
private suspend fun AdManager.initializeMobileAds() = suspendCancellableCoroutine { continuation ->
    MobileAds.initialize(context) {
        if (continuation.isActive) {
            continuation.resume(it)
        }
    }
}

// Runs the AppLovin setup on the main thread, then completes with an empty status.
private suspend fun CoroutineScope.awaitAppLovinInit(adManager: AdManager): InitializationStatus =
    suspendCancellableCoroutine { continuation ->
        launch(Dispatchers.Main) {
            // Resumption waits until consent readiness returns, then switches to IO before
            // resuming.
            adManager.awaitConsentReady()
            withContext(Dispatchers.IO) {
                if (continuation.isActive) {
                    continuation.resume(EmptyInitializationStatus)
                }
            }
        }
    }
