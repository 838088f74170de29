/*
 * Drives the lyrics screen under Robolectric. It covers which song, pictures and background the
 * screen shows for a position, play and pause, and previous and next with their dimmed ends. It
 * also covers the automatic follow-on when a song completes, the emoji rain, and the tap counter
 * that shows an interstitial. Before each test, media is made predictable: every source lasts 1000
 * ms, and each raw file descriptor is named by its offset, so a song played from its raw file can
 * be matched to its resource. The Isi arrays give, for each song index, the resource ids each view
 * must show.
 */
package com.dorlerel.laguanakindonesia1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.heyzap.sdk.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileDescriptor;
import java.time.Duration;

import pl.droidsonroids.gif.GifDrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LirikTest {

    /**
     * The test only reads Isi, as tables of per-song resource ids indexed the same way as the
     * "position" extra.
     */
    private final Isi isi = new Isi();
    private Lirik lirik;

    @Before
    public void knowTheMedia() {
        // Frames move the clock only when the test moves it, so songs and emoji do not run ahead.
        ShadowChoreographer.setPaused(true);
        // The host's media decoder: every song is one second long.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            // MediaInfo takes the length and the preparation delay, here 1000 ms and 0, so a
            // started song completes exactly 1000 ms of looper time later.
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // A song opened from its raw file descriptor is told apart by its offset in the apk.
        DataSource.setFileDescriptorTransform(new DataSource.FileDescriptorTransform() {
            // assertPlaysFromRaw rebuilds the same offset string from openRawResourceFd, so two
            // data sources compare equal only when they point at the same place in the apk.
            @Override
            public String toString(FileDescriptor fd, long offset) {
                return "offset " + offset;
            }
        });
    }

    /**
     * The opened activity is stored in the field the other helpers read, so every helper works on
     * the screen opened last.
     */
    private Lirik open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lirik.class).putExtra("position", position);
        lirik = Robolectric.buildActivity(Lirik.class, intent).setup().get();
        return lirik;
    }

    private MediaPlayer player() {
        // Reads the activity's private field mp by reflection. Tests compare the identity of what
        // it returns to tell a reused player from a new one.
        return ReflectionHelpers.getField(lirik, "mp");
    }

    private ImageView view(int id) {
        return (ImageView) lirik.findViewById(id);
    }

    /**
     * Checks the screen for a song index against the Isi tables. It checks the index in the field
     * get, then the lyric picture, background and land by resource id, then five GIF views, and
     * finally that the player is playing.
     */
    private void assertShows(int song) {
        assertEquals(song, lirik.get);
        assertEquals(isi.isiGambar[song].intValue(), shadowOf(view(R.id.textGbr).getDrawable()).getCreatedFromResId());
        assertEquals(isi.isiBg[song].intValue(), shadowOf(lirik.findViewById(R.id.backs).getBackground()).getCreatedFromResId());
        assertEquals(isi.isiLand[song].intValue(), shadowOf(view(R.id.land).getDrawable()).getCreatedFromResId());
        int[] views = {R.id.tanahKanan, R.id.tanahTengah, R.id.sunMoon, R.id.animTengah, R.id.tanahKiri};
        Integer[][] gifs = {isi.isitanahKanan, isi.isitanahTengah, isi.isiAnima, isi.isiGifatas, isi.isiAnimb};
        for (int i = 0; i < views.length; i++) {
            // GIF views are compared by pixels rather than by resource id: the drawable's current
            // bitmap must match the resource as decoded by BitmapFactory.
            Bitmap shown = ((GifDrawable) view(views[i]).getDrawable()).getBitmap();
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(lirik.getResources(), gifs[i][song])));
        }
        assertTrue(player().isPlaying());
    }

    /**
     * A song reached by opening, next or previous is checked by the resource id its player was
     * created from. The play button must then show pause.
     */
    private void assertPlaysFromCreate(int song) {
        assertShows(song);
        assertEquals(isi.isiLagu[song].intValue(), shadowOf(player()).getSourceResId());
        assertEquals(R.drawable.pause_btn, shadowOf(view(R.id.playpause).getDrawable()).getCreatedFromResId());
    }

    private void assertDimmed(int id, boolean dimmed) {
        // Dimmed means half alpha and not clickable; undimmed means full alpha and clickable. The
        // alpha is compared exactly.
        assertEquals(dimmed ? 0.5f : 1.0f, view(id).getAlpha(), 0f);
        assertEquals(!dimmed, view(id).isClickable());
    }

    @Test
    public void opensTheSongAtItsPositionAndPlaysIt() {
        // Position 27 is in the middle, so neither end button is dimmed.
        open(27);
        assertPlaysFromCreate(27);
        assertDimmed(R.id.prevBtn, false);
        assertDimmed(R.id.nextBtn, false);
    }

    @Test
    public void playPausePausesAndResumesTheSamePlayer() {
        open(3);
        MediaPlayer mp = player();
        // The first tap pauses and switches to the play icon. The second tap must resume on the
        // same player instance, not build a new one.
        view(R.id.playpause).performClick();
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.play_btn, shadowOf(view(R.id.playpause).getDrawable()).getCreatedFromResId());

        view(R.id.playpause).performClick();
        assertSame(mp, player());
        assertPlaysFromCreate(3);
    }

    @Test
    public void theFirstSongDimsPreviousAndNextReleasesTheOldPlayer() {
        open(0);
        assertDimmed(R.id.prevBtn, true);
        MediaPlayer first = player();

        // Next releases the old player, which the shadow reports as END, and moving to index 1
        // enables previous. Previous from 1 returns to 0 and dims previous again.
        view(R.id.nextBtn).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlaysFromCreate(1);
        assertDimmed(R.id.prevBtn, false);

        view(R.id.prevBtn).performClick();
        assertPlaysFromCreate(0);
        assertDimmed(R.id.prevBtn, true);
    }

    @Test
    public void theLastSongDimsNext() {
        // Index 44 is the last of 0 to 44, so stepping there from 43 dims next.
        open(43);
        view(R.id.nextBtn).performClick();
        assertPlaysFromCreate(44);
        assertDimmed(R.id.nextBtn, true);
    }

    /**
     * A song that follows a completed one is loaded from its raw file descriptor, not created from
     * a resource id, so it is checked by its data source.
     */
    private void assertPlaysFromRaw(int song) {
        assertShows(song);
        long offset = lirik.getResources().openRawResourceFd(isi.isiLagu[song]).getStartOffset();
        assertEquals(DataSource.toDataSource("offset " + offset), shadowOf(player()).getDataSource());
    }

    @Test
    public void aCompletedSongIsFollowedOnTheSamePlayerAndTheLastWrapsToTheFirst() {
        open(10);
        MediaPlayer mp = player();
        // 1000 ms is one full song, so song 10 completes and song 11 must play on the same player.
        // From the last song, completion wraps to song 0, which dims previous and enables next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(mp, player());
        assertPlaysFromRaw(11);

        open(44);
        assertDimmed(R.id.nextBtn, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertPlaysFromRaw(0);
        assertDimmed(R.id.prevBtn, true);
        assertDimmed(R.id.nextBtn, false);
    }

    // The clock moves a frame's worth at a time, as a screen's frames would move it.
    private void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private EmojiRainLayout rainWithTheSongPaused() {
        open(5);
        // Paused, no song completes and restarts the rain.
        view(R.id.playpause).performClick();
        return (EmojiRainLayout) lirik.findViewById(R.id.group_emoji_container);
    }

    @Test
    public void emojiFallUntilDroppingStops() {
        // Six frames, about 96 ms, give the first drop time to appear. After thirty more frames,
        // the same emoji has moved down but is still in the layout.
        EmojiRainLayout rain = rainWithTheSongPaused();
        frames(6);
        assertTrue(rain.getChildCount() > 0);
        View emoji = rain.getChildAt(0);
        frames(30);
        assertTrue(emoji.getTranslationY() > 0);
        assertEquals(rain, emoji.getParent());

        // stopDropping clears the layout at once. 150 further frames, about 2400 ms, must add
        // nothing, because the drop task was removed.
        rain.stopDropping();
        assertEquals(0, rain.getChildCount());
        frames(150);
        assertEquals(0, rain.getChildCount());
    }

    @Test
    public void emojiAreRemovedWhenTheyLandAndTheRainEndsAfterItsDuration() {
        EmojiRainLayout rain = rainWithTheSongPaused();
        // With a 300 ms fall, by 36 frames (about 576 ms) every emoji dropped at the start has
        // landed and removed itself. The 1000 ms duration makes the task stop the next time it
        // runs.
        rain.setDropDuration(300);
        rain.setDuration(1000);
        rain.startDropping();
        frames(6);
        assertTrue(rain.getChildCount() > 0);
        frames(30);
        assertEquals(0, rain.getChildCount());
        // Past the next drop's time (2000 ms), before it could land.
        frames(100);
        // When the task next runs, at least 1000 ms have passed since the start, so dropTask
        // returns without dropping anything or posting itself again.
        assertEquals(0, rain.getChildCount());
    }

    @Test
    public void everyFourthTapShowsTheInterstitial() {
        open(8);
        int shown = InterstitialAd.displayed;
        // The counter cycles 1, 2, 3, 0, and each wrap to 0 shows one more interstitial. Tap 4
        // leaves displayed at shown + 1, and tap 8 at shown + 2.
        for (int tap = 1; tap <= 8; tap++) {
            view(R.id.sunMoon).performClick();
            assertEquals(tap % 4, lirik.clickNumber);
            assertEquals(shown + tap / 4, InterstitialAd.displayed);
        }
    }
}
