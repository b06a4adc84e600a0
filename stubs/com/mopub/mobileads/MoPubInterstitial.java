// Stand-in for MoPub's interstitial ad: the ad service is not rebuilt. It fetches and shows no ad;
// it only counts the shows.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public static int shown;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
    }

    /**
     * Unlike MoPub's show, which returns whether a loaded ad was shown, this counts every call.
     */
    public void show() {
        shown++;
    }
}
