/*
 * Robolectric tests for the rating prompt as MainActivity drives it. Tapping the Germany flag
 * before rating shows the dialog instead of the pack, and rating stores the unlock and opens the
 * store page. The automatic prompt waits for enough days and enough starts, returns after Later or
 * cancel, and stops after No, thanks. Starts are simulated by setting up MainActivity repeatedly
 * with first_start rewritten each time.
 */
package com.weldenia.footballquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateThisAppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same length in milliseconds as RateThisApp's day, so a first_start of days * DAY ago gives
     * exactly that many whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void english() {
        context.getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "en").apply();
    }

    private static AlertDialog dialog() {
        // Returns the latest dialog built, or null after a reset when none has been shown since.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling the looper lets the click handling and dismissal finish before the next check.
        ShadowLooper.idleMainLooper();
    }

    /** Starts MainActivity `starts` times with the first start `days` ago; tells whether the dialog showed. */
    private boolean dialogAfter(int starts, int days) {
        // Reset so that a dialog from an earlier call cannot count as shown now.
        ShadowAlertDialog.reset();
        for (int i = 0; i < starts; i++) {
            // Rewritten before every start because onStart leaves an existing first_start alone.
            // The start count keeps growing across calls unless the preferences are cleared.
            context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                    .putLong("first_start", System.currentTimeMillis() - days * DAY).apply();
            Robolectric.setupActivity(MainActivity.class);
        }
        return dialog() != null && dialog().isShowing();
    }

    @Test
    public void germanyOpensOnlyAfterRating() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Touch.tap(activity.findViewById(R.id.germany));
        // Before rating, tapping the flag leaves the pack locked at "0".
        assertEquals("0", context.getSharedPreferences("Germany", Context.MODE_PRIVATE).getString("Germany", null));
        assertTrue(dialog().isShowing());
        // The tap showed the dialog instead of starting the pack.
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", context.getSharedPreferences("Germany", Context.MODE_PRIVATE).getString("Germany", null));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.weldenia.footballquiz", store.getDataString());

        Touch.tap(activity.findViewById(R.id.germany));
        Intent pack = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubPacksActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("GermanyPack_en.sqlite", pack.getStringExtra("Pack"));
        // The unlocked pack loads and lists Bayern Munich first.
        assertEquals("Bayern Munich", SubPacksActivityTest.text(SubPacksActivityTest.open(pack), 0, 1));
    }

    @Test
    public void germanyStaysShutWhileNotRated() {
        context.getSharedPreferences("Germany", Context.MODE_PRIVATE).edit().putString("Germany", "0").apply();
        // With Russian chosen, the lock holds no matter which dialog texts are shown.
        context.getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "ru").apply();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Touch.tap(activity.findViewById(R.id.germany));
        assertTrue(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void promptWaitsForBothDaysAndStarts() {
        // 4 starts after 10 days show nothing, so 4 starts is too few. After clearing, 6 starts at
        // 2 days also show nothing, so 2 days is too few. One more start at 3 days makes 7 starts
        // and shows the dialog.
        assertFalse(dialogAfter(4, 10));
        context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit().clear().apply();
        assertFalse(dialogAfter(6, 2));
        assertTrue(dialogAfter(1, 3));
    }

    @Test
    public void laterAsksAgainButNoThanksNever() {
        // 5 starts at 3 days is enough. Cancel and Later each leave answered unset, so one more
        // start shows the dialog again.
        assertTrue(dialogAfter(5, 3));
        dialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(dialogAfter(1, 3));
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(dialogAfter(1, 3));
        // No, thanks sets answered, so the next start shows nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialogAfter(1, 3));
        // Declining never writes the Germany preference.
        assertEquals(null, context.getSharedPreferences("Germany", Context.MODE_PRIVATE).getString("Germany", null));
    }
}
