/*
 * Drives the splash screen under Robolectric: its ad start, its font and spinning image, and the
 * 2500 ms delay after which it opens the grid and finishes. The tests move the main looper clock
 * by hand. They check the hand-off at the edge of the delay, after the screen is paused and
 * resumed, and when a preference turns the splash off.
 */
package com.dorlerel.laguanakindonesia1;

import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.heyzap.sdk.ads.HeyzapAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsItsTextsAndSpinnerThenOpensTheGridAfter2500Ms() {
        // The spinner's frames would otherwise move the clock while the splash is set up.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("YOUR_HEYZAP_PUBLISHER_ID", HeyzapAds.startedWith);
        Typeface font = ((TextView) splash.findViewById(R.id.sekar)).getTypeface();
        ShadowLegacyTypeface.FontDesc desc = ((ShadowLegacyTypeface) Shadow.extract(font)).getFontDescription();
        assertEquals("edosz.ttf", desc.getFamilyName());
        assertEquals(Typeface.BOLD, desc.getStyle());
        // The splash image's animation must repeat forever.
        assertEquals(Animation.INFINITE, splash.findViewById(R.id.splash_image).getAnimation().getRepeatCount());

        // 2400 ms is just short of the delay, so nothing has started yet. 100 ms more reaches
        // 2500, and the grid opens as the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DaftarLaguAnak.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringTheDelayDropsTheHandOffAndReturningWaitsAgain() {
        ShadowChoreographer.setPaused(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Paused at 1000 ms, the splash must drop its pending hand-off, so 2500 ms more brings
        // nothing. Resuming starts a full 2500 ms wait again. The hand-off then happens exactly
        // once, because the second read is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(DaftarLaguAnak.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void opensTheGridAtOnceWhenTheSplashIsDisabled() {
        // commit writes the preference synchronously, so it is in place before the activity reads
        // it during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isSplashEnabled", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // With the splash off, the grid is opened during setup itself, with no looper time passed.
        assertEquals(DaftarLaguAnak.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
