// Stand-in for the StartApp ad SDK, which is not served: turning on its automatic interstitials
// does nothing here.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void enableAutoInterstitial() {
    }
}
