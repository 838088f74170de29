/*
 * Drives the main song list under Robolectric: its rows, the song each row opens, the share and
 * rate intents, the ads and their timers, and how Back hands off to AppLain. Rows are built
 * straight from the adapter, with no recycled view. Timers are private fields read by reflection.
 * cancelled() tells whether a timer has been cancelled by trying to schedule a task on it.
 */
package com.dorlerel.laguanakindonesia1;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The controller is kept, not just the activity, so the ads test can destroy the activity and
     * then check its timers.
     */
    private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
    private final Main main = controller.get();
    private final ListView list = (ListView) main.findViewById(R.id.list);

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsThe27SongsWithTheirFontDescriptionAndPlayButton() {
        // There are 27 rows, indices 0 to 26. The first row shows the list's font, the "stop"
        // description and the play button image.
        assertEquals(27, list.getAdapter().getCount());
        View first = row(0);
        TextView title = (TextView) first.findViewById(R.id.judul);
        assertEquals("Kupu Kupu Yang Lucu", title.getText().toString());
        assertEquals("Ibu Pertiwi", ((TextView) row(26).findViewById(R.id.judul)).getText().toString());
        // The font is checked through the shadow typeface's description, whose family name records
        // the font file name.
        assertEquals("5yearsoldfont.ttf", ((ShadowLegacyTypeface) Shadow.extract(title.getTypeface())).getFontDescription().getFamilyName());
        assertEquals("stop", ((TextView) first.findViewById(R.id.tvdesc)).getText().toString());
        assertEquals(R.drawable.playbutton, shadowOf(((ImageView) first.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyRowOpensItsOwnSongInLirik() {
        Isi isi = new Isi();
        // The test does not assume the position extra equals the row index. It looks up the raw
        // song at that extra and requires the song's resource name to end with "_" plus the row's
        // SongRes text, which keeps the list and the song table paired.
        for (int position = 0; position < 27; position++) {
            View row = row(position);
            list.performItemClick(row, position, position);
            Intent lagu = shadowOf(main).getNextStartedActivity();
            assertEquals(Lirik.class.getName(), lagu.getComponent().getClassName());
            String song = main.getResources().getResourceEntryName(isi.isiLagu[lagu.getIntExtra("position", -1)]);
            assertTrue(song, song.endsWith("_" + ((TextView) row.findViewById(R.id.SongRes)).getText()));
        }
        // Opening a row also sets slide_down as the enter transition.
        assertEquals(R.anim.slide_down, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void shareAndRateOpenTheirIntents() {
        main.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share is sent through a chooser holding the text intent. Rate opens the store with the
        // market scheme.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lagu Anak Indonesia di https://play.google.com/store/apps/details?id=com.dorlerel.laguanakindonesia1",
                share.getStringExtra(Intent.EXTRA_TEXT));

        main.findViewById(R.id.rateatas).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dorlerel.laguanakindonesia1", rate.getDataString());
    }

    @Test
    public void theBannerComesFirstAndEachLoadedInterstitialIsScheduledAndReplaced() {
        // The banner must be the first child of the ads container. At start, waitTimer and
        // waitTimer5 exist and an interstitial is already loaded.
        assertTrue(((LinearLayout) main.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
        Timer first = ReflectionHelpers.getField(main, "waitTimer");
        assertNotNull(first);
        assertNotNull(ReflectionHelpers.getField(main, "waitTimer5"));
        assertTrue(main.mInterstitialAd.isAdLoaded());

        // Showing the ad consumes it. After the looper runs, a new ad is loaded, waitTimer is a
        // new Timer and the old one is cancelled. Destroying the activity must then cancel all
        // five timers.
        main.mInterstitialAd.show();
        assertFalse(main.mInterstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mInterstitialAd.isAdLoaded());
        assertTrue(ReflectionHelpers.getField(main, "waitTimer") != first);
        assertTrue(cancelled(first));

        controller.destroy();
        for (String timer : new String[] {"waitTimer", "waitTimer2", "waitTimer3", "waitTimer4", "waitTimer5"}) {
            assertTrue(timer, cancelled((Timer) ReflectionHelpers.getField(main, timer)));
        }
    }

    /**
     * Timer.schedule throws IllegalStateException once the timer is cancelled. Otherwise the empty
     * task is only queued with a long delay and never runs during the test.
     */
    private boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1000000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void backOpensAppLainAndOnlyItsCloseButtonClosesMain() {
        // Back starts AppLain for a result instead of finishing Main.
        main.onBackPressed();
        Intent other = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppLain.class.getName(), other.getComponent().getClassName());

        ActivityController<AppLain> back = Robolectric.buildActivity(AppLain.class, other).setup();
        // Back in AppLain sets no result, so the code passed back is the default and Main stays
        // open.
        back.get().onBackPressed();
        shadowOf(main).receiveResult(other, shadowOf(back.get()).getResultCode(), null);
        assertFalse(main.isFinishing());

        AppLain appLain = Robolectric.buildActivity(AppLain.class, other).setup().get();
        // Close sets result 1. Receiving that result finishes Main, which passes result 1 on.
        appLain.findViewById(R.id.keluar).performClick();
        assertTrue(appLain.isFinishing());
        shadowOf(main).receiveResult(other, shadowOf(appLain).getResultCode(), null);
        assertTrue(main.isFinishing());
        assertEquals(1, shadowOf(main).getResultCode());
    }
}
