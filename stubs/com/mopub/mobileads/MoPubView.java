// Stand-in for MoPub's banner ad view: the ad service is not rebuilt. It fetches and shows no ad;
// it keeps the ad unit it is given and whether loadAd was called.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MoPubView extends View {

    public String adUnitId;
    public boolean loaded;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Keywords are ignored here; MoPub sends them with the ad request.
     */
    public void setKeywords(String keywords) {
    }

    public void loadAd() {
        loaded = true;
    }
}
