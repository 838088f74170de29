package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes; only the one the app asks for.
 */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
