/*
 * Loads and shows interstitial ads for one ad unit through a controller that the Builder fills in
 * and stores as the static instance. A request to show builds a fresh InterstitialAd flagged to
 * show the moment it loads. Its listener passes load failures to the AdFailedToShowListener. When
 * a shown ad closes, the listener preloads another one without showing it, which
 * showAdmobInterstitialAd can show later.
 */
package com.talledor.ramadanphotoframes.controller.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// getInstance() gives the controller built last. Once a shown ad closes, the next one is loaded.
public class AdmobInterAdController {

    public interface AdFailedToShowListener {
        void onFailedToLoadAd();
    }

    private static AdmobInterAdController sInstance;

    private final Context mContext;
    private String mAdmobInterstitialId;
    private AdFailedToShowListener mAdFailedToShowListener;
    private InterstitialAd mInterstitialAd;

    private AdmobInterAdController(Context context) {
        // Keeping the application context means the ads created later never hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Null until some Builder.build() has run.
     */
    public static AdmobInterAdController getInstance() {
        return sInstance;
    }

    public void onRequestToShowInterstitialAd(Context context) {
        loadInterstitialAd(true);
    }

    public void showAdmobInterstitialAd(Context context) {
        // Needs an earlier onRequestToShowInterstitialAd, since only loadInterstitialAd sets
        // mInterstitialAd; an ad that has not loaded yet is skipped without notice.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
    }

    private void loadInterstitialAd(boolean showWhenLoaded) {
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        // The field always points at the newest ad, so showAdmobInterstitialAd acts on that one
        // and not on one an older listener still holds.
        mInterstitialAd = interstitialAd;
        interstitialAd.setAdUnitId(mAdmobInterstitialId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (showWhenLoaded) interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Builder must have set a listener before any load can fail.
                mAdFailedToShowListener.onFailedToLoadAd();
            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd(false);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static class Builder {
        private final AdmobInterAdController mController;

        public Builder(Context context) {
            mController = new AdmobInterAdController(context);
        }

        public Builder setAdmobInterstitialId(String admobInterstitialId) {
            mController.mAdmobInterstitialId = admobInterstitialId;
            return this;
        }

        public Builder setAdFailedToShowListener(AdFailedToShowListener adFailedToShowListener) {
            mController.mAdFailedToShowListener = adFailedToShowListener;
            return this;
        }

        public AdmobInterAdController build() {
            sInstance = mController;
            return mController;
        }
    }
}
