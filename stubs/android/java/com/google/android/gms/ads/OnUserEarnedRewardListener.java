// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): reward callback (never called: no ad shows).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
