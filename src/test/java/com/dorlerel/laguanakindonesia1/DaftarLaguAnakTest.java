/*
 * Drives the song-grid screen under Robolectric: its tile adapter, a tap that opens the lyrics
 * screen, the share, rate and more buttons, and the Back dialog that asks for a rating. Each test
 * works on a freshly set-up activity held in fields, because JUnit builds a new instance for each
 * test. Dialog tests go through two helpers. back() presses Back and returns the rating dialog,
 * which must be showing. click() presses one of its buttons and then runs the main looper, so the
 * button's effects land before the asserts.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DaftarLaguAnakTest {

    /**
     * The store page is the text appended to the shared message, the target of the rate button and
     * the intent that the rating dialog's OK must open.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dorlerel.laguanakindonesia1";

    private final DaftarLaguAnak grid = Robolectric.buildActivity(DaftarLaguAnak.class).setup().get();
    private final GridView gridView = (GridView) grid.findViewById(R.id.gridView);

    @Test
    public void shows45TilesInOrderAndATapOpensLirikAtThatPosition() {
        // There are 45 tiles, indices 0 to 44. Tile 44 is the last one, and tile 2 checks the
        // order near the start. Each tile is built with a null convertView, so the adapter
        // inflates it fresh.
        assertEquals(45, gridView.getAdapter().getCount());
        View tile = gridView.getAdapter().getView(44, null, gridView);
        assertEquals("Di Sini Senang Di Sana Senang", ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
        assertNotNull(((ImageView) tile.findViewById(R.id.item_image)).getDrawable());
        assertEquals("Hai Becak", ((TextView) gridView.getAdapter().getView(2, null, gridView).findViewById(R.id.item_text)).getText().toString());

        // Tapping the last tile must pass its index, 44, as the "position" extra, so Lirik opens
        // the same song. A result of -1, the default, would mean the extra is missing.
        gridView.performItemClick(tile, 44, 44);
        Intent lagu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Lirik.class.getName(), lagu.getComponent().getClassName());
        assertEquals(44, lagu.getIntExtra("position", -1));
    }

    @Test
    public void shareRateAndMoreOpenTheirScreens() {
        // Share wraps a text intent in a chooser. The title is read from the chooser, and the text
        // and subject from the wrapped intent.
        grid.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals("Bagikan Melalui", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lagu Anak Anak " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Lagu Anak Anak", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Rate opens the store page but leaves the grid running. More opens AppLain and finishes
        // the grid.
        grid.findViewById(R.id.rate).performClick();
        assertEquals(STORE_PAGE, shadowOf(grid).getNextStartedActivity().getDataString());
        assertFalse(grid.isFinishing());

        grid.findViewById(R.id.more).performClick();
        Intent more = shadowOf(grid).getNextStartedActivity();
        assertEquals(AppLain.class.getName(), more.getComponent().getClassName());
        assertTrue(grid.isFinishing());

        // AppLain is built from the very intent the grid sent. Its search button opens the store
        // search and must not close AppLain.
        AppLain appLain = Robolectric.buildActivity(AppLain.class, more).setup().get();
        appLain.findViewById(R.id.cari).performClick();
        Intent search = shadowOf(appLain).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://play.google.com/store/search?q=lagu+anak&c=apps", search.getDataString());
        assertFalse(appLain.isFinishing());
    }

    /**
     * Back must bring up a dialog rather than leave. The latest dialog is cast to the support
     * AlertDialog so its buttons can be fetched by constant.
     */
    private AlertDialog back() {
        grid.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * The dialog's click handling is queued on the main looper, so idling runs the listener and
     * the dismissal before the caller checks the outcome.
     */
    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToRateAndOkOpensTheStorePage() {
        // A resolvable activity is registered for the store intent, so that with checkActivities
        // on, starting it succeeds. The no-store test leaves this out so that the same start
        // fails.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "StorePage";
        shadowOf(grid.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), store);
        // With checks on, starting an intent that nothing resolves throws instead of being
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // From Android 9 on, only an activity may start another without a new task.
        grid.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.P;
        // The positive button must carry the rateOk text. OK then opens the store page, shows no
        // toast and keeps the grid open.
        AlertDialog dialog = back();
        assertEquals(grid.getString(R.string.rateOk), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void okWithNoAppForTheStoreShowsTheNoInternetToast() {
        // No resolve info is registered, so the store intent cannot start. The screen must report
        // this with the noInternetAccess toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(back(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(grid.getString(R.string.noInternetAccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStaysOnTheGridAndNotNowClosesIt() {
        // Neutral dismisses the dialog and keeps the grid. A second Back brings a new dialog,
        // whose negative button finishes the grid.
        AlertDialog dialog = back();
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(grid.isFinishing());

        click(back(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(grid.isFinishing());
    }
}
