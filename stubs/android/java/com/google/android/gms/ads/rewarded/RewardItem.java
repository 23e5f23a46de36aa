// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): a reward (none is ever earned).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
