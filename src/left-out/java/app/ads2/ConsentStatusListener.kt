/*
 * Passes a consent status to the ad manager on a background coroutine, runs the completion
 * callback, and logs an analytics event for an accepted result.
 */
package app.ads2

import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConsentStatusListener(private val onComplete: () -> Unit, private val owner: AdManager) :
    (PhConsentManager.ConsentStatus) -> Unit {
    override fun invoke(status: PhConsentManager.ConsentStatus) {
        CoroutineScope(Dispatchers.IO).launch {
            owner.handleConsentStatus(status, owner)
        }
        // The launched handling is not awaited, so it may still be running at this point.
        onComplete()
        if (status.consentResult == PhConsentManager.ConsentResult.RESULT_OK) {
            PremiumHelper.getInstance().analytics.logEvent("First_consent_accepted")
        }
    }
}
