/*
 * Shows a splash screen with bold text in a bundled font and an endlessly spinning image, starts
 * the Heyzap SDK, then hands over to DaftarLaguAnak. On each resume the hand-off is posted to a
 * Handler with a 2.5 second delay, or done at once when the isSplashEnabled preference is false.
 * onPause withdraws any pending hand-off.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;

public class SplashActivity extends Activity {

    TextView textLagu,persembahan,sekarMedia;
    ImageView splashIm;
    private Typeface tf;
    private final int SPLASH_DISPLAY_LENGTH = 1500;
    private final Handler handler = new Handler();

    Context c;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splashapp);

        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);

        textLagu = (TextView) findViewById(R.id.textlagu);
        persembahan = (TextView) findViewById(R.id.persembahan);
        sekarMedia = (TextView) findViewById(R.id.sekar);
        splashIm = (ImageView) findViewById(R.id.splash_image);

        tf = Typeface.createFromAsset(getAssets(), "edosz.ttf");
        textLagu.setTypeface(tf, Typeface.BOLD);
        persembahan.setTypeface(tf, Typeface.BOLD);
        sekarMedia.setTypeface(tf, Typeface.BOLD);

        // The pivot is at half the view's own width and height, so the image spins about its
        // centre, one full turn every 3 seconds, without end.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3000);
        anim.setRepeatCount(Animation.INFINITE);
        splashIm.startAnimation(anim);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preference defaults to true, so the delay applies unless false has been stored under
        // this key.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isSplashEnabled", true)) {
            handler.postDelayed(new Runnable() {

                public void run() {
                    // Finishing before starting the next screen keeps the splash off the back
                    // stack, so Back from DaftarLaguAnak does not return here.
                    SplashActivity.this.finish();
                    Intent mainIntent = new Intent(SplashActivity.this, DaftarLaguAnak.class);
                    SplashActivity.this.startActivity(mainIntent);
                }
            }, 2500);
        } else {
            finish();
            startActivity(new Intent(this, DaftarLaguAnak.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving during the delay drops the pending hand-off; onResume posts it again on return.
        handler.removeCallbacksAndMessages(null);
    }
}
