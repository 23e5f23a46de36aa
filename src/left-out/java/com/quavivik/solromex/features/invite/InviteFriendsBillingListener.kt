/*
 * Calls the invite fragment's onRetryClick once the billing client finishes setup, whatever the
 * result code, and ignores any service disconnection.
 */
package com.quavivik.solromex.features.invite

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class InviteFriendsBillingListener(private val fragment: InviteFriendsContentFragment) :
    BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        fragment.onRetryClick()
    }

    override fun onBillingServiceDisconnected() {
        // Not needed
    }
}
