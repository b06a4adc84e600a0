// Stand-in for MoPub's interstitial ad: the ad service is not rebuilt. It fetches and shows no ad;
// it keeps its ad unit, whether it was loaded, and counts the shows.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

    public static int shown;

    public final String adUnitId;
    public boolean loaded;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        loaded = true;
    }

    public void show() {
        shown++;
    }
}
