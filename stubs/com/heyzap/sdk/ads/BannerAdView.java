package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for Heyzap's banner: a view that stays empty, as no ad service answers here.
 */
public class BannerAdView extends FrameLayout {

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
    }
}
