/*
 * For each launcher entry, follows the chain of screens that start another screen and finish. It
 * stops at the first screen that stays and prints that screen's list, showing the first text of
 * each row. Two helpers walk the view tree depth-first: find() locates the list, and firstText()
 * finds a row's title.
 */
package com.dorlerel.laguanakindonesia1;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: each launcher entry of the manifest is started as a launcher would,
 * the main looper runs past the splash's delay, and the screen each one reached is printed with
 * the titles it shows. Run by the README's start command, not by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            Activity screen = start(intent);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The chain continues only while the current screen both started something and is
            // finishing. A screen that stays open, or that finishes without starting anything, is
            // the one reported.
            while (next != null && screen.isFinishing()) {
                screen = start(next);
                next = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("Launcher entry " + entry.activityInfo.name + " reached " + screen.getClass().getSimpleName());
            // When the screen has no list, find returns null and no titles are printed.
            AdapterView<?> titles = find(screen.getWindow().getDecorView());
            for (int i = 0; titles != null && i < titles.getAdapter().getCount(); i++) {
                System.out.println("  " + (i + 1) + ". " + firstText(titles.getAdapter().getView(i, null, titles)));
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // 2500 ms of looper time is enough for the splash's delayed hand-off to fire, as
        // SplashActivityTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return screen;
    }

    /**
     * Walks depth-first with children in order, so the first AdapterView found wins. A leaf that
     * is not an AdapterView gives null.
     */
    private static AdapterView<?> find(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first TextView's text in depth-first order, or null when the row has none.
     * String concatenation prints that null as "null".
     */
    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }
}
