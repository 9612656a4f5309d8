// Stand-in for the Audience Network interstitial: with no ad server behind it, it never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * The listener is dropped and never called.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }
}
