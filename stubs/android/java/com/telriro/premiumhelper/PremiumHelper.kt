// Stand-in for the premium helper SDK (com.telriro.premiumhelper): no registry serves it; it answers "not premium"
// unless the store account owns a subscription (the billing stand-in: only a test's own call pays one).
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.android.vending.billing.PlayStoreBillingClient

/**
 * The members the app calls, under the names its call sites use. Nothing here grants premium:
 * the status reads the store's purchases, as the SDK does, and is false unless a test paid a
 * purchase flow or calls [setPremiumForTest]. Paywall, rate, feedback, share,
 * licence and privacy requests show nothing; the paywall request records its source, the others
 * their call's name in [requests].
 */
class PremiumHelper private constructor() {
    @Volatile
    private var premiumForTest = false

    /** Source of the last paywall request ("Home", "MapFragment", ...), or null. */
    var lastOfferingSource: String? = null
        private set

    /** The rate, feedback, share, licence and privacy requests in order, by the call's name ("e0", "D().i" ...). */
    val requests = mutableListOf<String>()

    /** Has an active purchase: the store account owns a subscription. */
    fun P(): Boolean = premiumForTest || PlayStoreBillingClient.ownsSubscription()

    fun showPremiumOffering(activity: Activity?, source: String) {
        lastOfferingSource = source
    }

    /** Show the premium offering (the same request as [showPremiumOffering]). */
    fun a0(activity: Activity?, source: String) = showPremiumOffering(activity, source)

    /** Skip the app-open ad on the next return to the app: there are no ads here. */
    fun ignoreNextAppStart() = Unit

    /** Same as [ignoreNextAppStart]. */
    fun R() = ignoreNextAppStart()

    /** Same as [ignoreNextAppStart]. */
    fun L() = ignoreNextAppStart()

    /** A "happy moment" (may show a rate dialog or an interstitial): nothing is shown. */
    fun Y(activity: Activity?) = Unit

    /** Rate-us or offering request, depending on the build: nothing is shown. */
    fun e0(activity: Activity?) {
        requests += "e0"
    }

    /** Share-app or offering request, depending on the build: nothing is shown. */
    fun c0(activity: Activity?) {
        requests += "c0"
    }

    /** Rate/feedback dialog: nothing is shown. */
    fun d0(fragmentManager: FragmentManager, source: String = "", theme: Int = -1) {
        requests += "d0"
    }

    /** Licences screen. */
    fun D(): Licenses = Licenses

    /** Privacy policy. */
    fun M(): PrivacyPolicy = PrivacyPolicy

    /** Analytics. */
    fun y(): Analytics = Analytics

    /** Only a test's own call sets premium. */
    fun setPremiumForTest(premium: Boolean) {
        premiumForTest = premium
    }

    object Licenses {
        /** Open the licences screen: nothing is shown. */
        fun i(activity: Activity?) {
            shared.requests += "D().i"
        }
    }

    object PrivacyPolicy {
        /** Open the privacy policy: nothing is shown. */
        fun a(context: Context?) {
            shared.requests += "M().a"
        }
    }

    object Analytics {
        /** Screen view event: nothing is sent. */
        fun P(screenName: String) = Unit
    }

    companion object {
        private val shared = PremiumHelper()

        val instance: PremiumHelper
            @JvmName("instance") get() = shared

        @JvmStatic
        fun getInstance(): PremiumHelper = shared

        @JvmStatic
        fun a(): PremiumHelper = shared
    }
}
