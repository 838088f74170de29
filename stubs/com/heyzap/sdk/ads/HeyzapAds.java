package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap ad SDK's entry point; the ad service is not rebuilt. start only records
 * the publisher id it was started with.
 */
public class HeyzapAds {

    public static String startedWith;

    public static void start(String publisherId, Activity activity) {
        startedWith = publisherId;
    }
}
