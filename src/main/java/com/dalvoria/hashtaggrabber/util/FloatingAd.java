package com.dalvoria.hashtaggrabber.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalvoria.hashtaggrabber.R;
import com.mopub.mobileads.MoPubView;

public class FloatingAd extends Fragment {

    private MoPubView mMoPubView;

    // The fragment manager re-creates a fragment through this constructor.
    public FloatingAd() {
    }

    public FloatingAd(Context context) {
        // The context must be an Activity whose layout holds R.id.adView, or the cast or the next
        // call throws.
        mMoPubView = (MoPubView) ((Activity) context).findViewById(R.id.adView);
        // the fragment is not attached yet, so resources come from the given context
        String adUnitId = context.getResources().getString(R.string.banner_ad);
        mMoPubView.setAdUnitId(adUnitId);
        // The ad starts loading here, before the fragment is attached.
        loadMoPubView(adUnitId, null);

    }

    private void loadMoPubView(String adUnitId, String keywords) {
        // Sets the unit id again, so callers need not set it first.
        mMoPubView.setAdUnitId(adUnitId);
        mMoPubView.setKeywords(keywords);
        mMoPubView.loadAd();
    }

}
