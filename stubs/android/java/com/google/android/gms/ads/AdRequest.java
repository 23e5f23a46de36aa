// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): a request that loads no ad.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
