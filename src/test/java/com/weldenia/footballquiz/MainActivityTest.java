/*
 * Robolectric tests for the pack choice screen. Each flag rests at alpha 0.7, brightens to 1 while
 * pressed, and on release starts SubPacksActivity with a Pack extra built from the pack name and
 * the language. The tests also check that a cancelled touch opens nothing, that back returns to
 * the launcher, and that the video ad plays once and pauses with the activity.
 */
package com.weldenia.footballquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.jirbo.adcolony.AdColony;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * FLAGS and PACKS are parallel: index i pairs a flag view with its pack name, e.g. R.id.spain
     * with "SpainPack".
     */
    private static final int[] FLAGS = {R.id.russia, R.id.britain, R.id.fifa, R.id.uefa, R.id.spain, R.id.italy};
    private static final String[] PACKS = {"RussiaPack", "GreatBritainPack", "FIFAPack", "UEFAPack", "SpainPack", "ItalyPack"};

    /**
     * Walks every flag through down and up, checking alpha at each step and then the started
     * intent. The extra is name plus suffix: "RussiaPack" + "_en.sqlite" gives
     * "RussiaPack_en.sqlite".
     */
    private void assertFlagsOpen(String suffix) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < FLAGS.length; i++) {
            View flag = activity.findViewById(FLAGS[i]);
            assertEquals(0.7f, flag.getAlpha(), 0.001);
            Touch.send(flag, MotionEvent.ACTION_DOWN);
            assertEquals(1f, flag.getAlpha(), 0.001);
            Touch.send(flag, MotionEvent.ACTION_UP);
            assertEquals(0.7f, flag.getAlpha(), 0.001);
            // Taking the intent inside the loop ties each check to the intent that its own flag
            // started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubPacksActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(PACKS[i] + suffix, started.getStringExtra("Pack"));
        }
    }

    @Test
    public void flagsOpenTheirEnglishPacks() {
        context.getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "en").apply();
        assertFlagsOpen("_en.sqlite");
    }

    @Test
    public void flagsOpenTheirRussianPacks() {
        context.getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "ru").apply();
        assertFlagsOpen("_ru.sqlite");
    }

    @Test
    public void cancelledTouchRestoresAlphaAndOpensNothing() {
        context.getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "en").apply();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View flag = activity.findViewById(R.id.russia);
        Touch.send(flag, MotionEvent.ACTION_DOWN);
        Touch.send(flag, MotionEvent.ACTION_CANCEL);
        assertEquals(0.7f, flag.getAlpha(), 0.001);
        // ACTION_CANCEL must undo the brightening and also skip the start that ACTION_UP would
        // trigger.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backReturnsToLauncherAndMenuInflates() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.onCreateOptionsMenu(((Toolbar) activity.findViewById(R.id.toolbar3)).getMenu()));

        activity.onBackPressed();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back both starts LauncherActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoAdIsShownAndFollowsTheActivity() {
        // Compared against the count taken before setup because AdColony's counters are static and
        // can carry over from earlier tests.
        int shown = AdColony.getVideosShown();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown + 1, AdColony.getVideosShown());
        assertEquals(false, AdColony.isPaused());

        // pause and resume drive the activity lifecycle, and the AdColony paused flag must follow
        // each step.
        controller.pause();
        assertTrue(AdColony.isPaused());
        controller.resume();
        assertEquals(false, AdColony.isPaused());
    }
}
