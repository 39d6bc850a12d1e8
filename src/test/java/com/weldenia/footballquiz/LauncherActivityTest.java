/*
 * Robolectric tests for the launcher screen. On first start it stores the language from the
 * default locale and an AdsDisabled value, and the play, shop and language buttons show artwork
 * for that language. The tests also check that the banner follows AdsDisabled and that play and
 * shop start their screens. assertDrawable and stored are static helpers that the other test
 * classes reuse.
 */
package com.weldenia.footballquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Drawables loaded from the same resource share one ConstantState, so equal states mean the
     * view shows that resource, while two different resources compare unequal.
     */
    static void assertDrawable(int expected, Drawable actual) {
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDrawable(expected).getConstantState(),
                actual.getConstantState());
    }

    static String stored(String file, String key) {
        // Returns null when the key was never written, which lets callers assert that a value is
        // absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void firstStartOnEnglishLocaleShowsEnglishArtworkBannerAndPreparesAnswers() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        assertEquals("en", stored("Language", "language"));
        assertDrawable(R.drawable.play, activity.findViewById(R.id.play).getBackground());
        assertDrawable(R.drawable.shop, activity.findViewById(R.id.shop).getBackground());
        assertDrawable(R.drawable.language_en, activity.findViewById(R.id.language).getBackground());
        // A first start writes "0" rather than leaving AdsDisabled absent, and the banner is
        // visible.
        assertEquals("0", stored("Ads", "AdsDisabled"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Setting up the launcher alone is enough to copy Answers.sqlite out of assets.
        assertTrue(context.getDatabasePath("Answers.sqlite").exists());
    }

    @Test
    public void firstStartOnRussianLocaleStoresRu() {
        // Locale.setDefault is JVM-wide, so the finally block restores it and later tests keep
        // their own locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("ru"));
        try {
            LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
            assertEquals("ru", stored("Language", "language"));
            assertDrawable(R.drawable.play_ru, activity.findViewById(R.id.play).getBackground());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void languageButtonSwapsArtworkAndStoresChoice() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        View language = activity.findViewById(R.id.language);

        // Each tap toggles between en and ru, so two taps bring back the starting state.
        Touch.tap(language);
        assertEquals("ru", stored("Language", "language"));
        assertDrawable(R.drawable.play_ru, activity.findViewById(R.id.play).getBackground());
        assertDrawable(R.drawable.shop_ru, activity.findViewById(R.id.shop).getBackground());
        assertDrawable(R.drawable.language_ru, language.getBackground());

        Touch.tap(language);
        assertEquals("en", stored("Language", "language"));
        assertDrawable(R.drawable.language_en, language.getBackground());
    }

    @Test
    public void bannerFollowsAdsDisabled() {
        // apply updates the in-memory preferences at once, so the activity set up on the next line
        // already reads the new value.
        context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putString("AdsDisabled", "0").apply();
        assertEquals(View.VISIBLE, Robolectric.setupActivity(LauncherActivity.class).findViewById(R.id.adView).getVisibility());

        context.getSharedPreferences("Ads", Context.MODE_PRIVATE).edit().putString("AdsDisabled", "1").apply();
        assertEquals(View.GONE, Robolectric.setupActivity(LauncherActivity.class).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void playAndShopStartTheirScreens() {
        LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

        Touch.tap(activity.findViewById(R.id.play));
        // getNextStartedActivity removes the intent it returns, so the shop check below sees only
        // the intent from the shop tap.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());

        Touch.tap(activity.findViewById(R.id.shop));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
    }
}
