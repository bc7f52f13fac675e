// Stand-in for the Mobile Ads SDK: see InterstitialAd.java.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
