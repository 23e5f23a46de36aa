/*
 * Clears the fragment's rewarded ad on dismissal, so a dismissed ad cannot be shown twice.
 */
package app.jalvirex

import com.google.android.gms.ads.FullScreenContentCallback

class RewardAdCallback(private val fragment: WindBottomFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.setRewardedAd(null)
    }

    override fun onAdShowedFullScreenContent() {
    }
}
