package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for Heyzap's interstitial; the ad service is not rebuilt. There is no ad to show, so
 * display only counts the calls.
 */
public class InterstitialAd {

    public static int displayed;

    public static void fetch() {
    }

    public static void display(Activity activity) {
        displayed++;
    }
}
