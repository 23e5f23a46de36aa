// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): full-screen ad events (none happen).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
