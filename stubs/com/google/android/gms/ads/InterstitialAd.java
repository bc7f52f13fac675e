// Stand-in for the Mobile Ads SDK (not served here): what AdmobInterAdController calls. It fetches
// no ad: a load fails for an empty ad unit id; show() logs under "Ads", then reports closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Listener callbacks run inside this call here, unlike the real SDK, which loads over the
     * network and calls back later.
     */
    public void loadAd(AdRequest adRequest) {
        if (mAdUnitId.isEmpty()) {
            mAdListener.onAdFailedToLoad(1 /* invalid request */);
            return;
        }
        mLoaded = true;
        mAdListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) return;
        mLoaded = false;
        Log.i("Ads", "Interstitial ad shown: " + mAdUnitId);
        mAdListener.onAdClosed();
    }
}
