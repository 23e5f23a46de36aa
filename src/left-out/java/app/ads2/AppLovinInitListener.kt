/*
 * Turns AppLovin's SDK-initialized callback into a suspended result: on callback it logs through
 * the ad manager's logger and resumes the waiting continuation with true.
 */
package app.ads2

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppLovinInitListener(
    private val adManager: AdManager,
    private val continuation: CancellableContinuation<Boolean>,
) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        adManager.logger.info("AppLovin onInitialization complete called")
        // Skips the resume once the continuation is no longer active, such as after a timeout
        // cancelled the wait.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }
}
