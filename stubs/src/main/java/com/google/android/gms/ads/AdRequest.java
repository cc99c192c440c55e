// Stand-in for the Google Mobile Ads SDK (AdMob), which needs Google Play services and the ad
// network: a request carries nothing the stand-in ad network reads.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
