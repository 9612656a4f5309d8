// Stand-in for the Appodeal SDK: with no ad server behind it, no ad is ever loaded or shown.
package com.appodeal.ads;

import android.app.Activity;

public final class Appodeal {
    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static boolean isLoaded(int adTypes) {
        // Always false, unlike the SDK once an ad is cached.
        return false;
    }

    public static void show(Activity activity, int adTypes) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }
}
