/*
 * Passes rewarded-ad load results to the owning fragment: failure clears its stored ad, while
 * success stores the ad and then sets the full-screen callback.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(private val owner: TideBottomFragment) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) = owner.setRewardedAd(null)
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        owner.setRewardedAd(rewardedAd)
        owner.setFullScreenCallback()
    }
}
