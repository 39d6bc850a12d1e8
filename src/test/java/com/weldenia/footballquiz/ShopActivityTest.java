/*
 * Robolectric tests for the shop opened from the launcher. An unpaid purchase shows a failure
 * toast and stores nothing, so premium subpack rows stay locked. Purchases marked paid on the
 * billing helper store "1" and either unlock premium rows or hide the launcher banner.
 */
package com.weldenia.footballquiz;

import static com.weldenia.footballquiz.LauncherActivityTest.stored;
import static com.weldenia.footballquiz.SubPacksActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private ShopActivity shop;

    @Before
    public void openShopFromLauncher() {
        // Going through the launcher runs its first start, which leaves AdsDisabled at "0" for the
        // no-ads test.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Touch.tap(launcher.findViewById(R.id.shop));
        shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** Taps a premium row of the subpack list; returns what it started. */
    private Intent tapPremiumRow() {
        SubPacksActivity list = open("RussiaPack_en.sqlite");
        // The second Russia pack row is a premium row: with premium it starts the quiz, otherwise
        // it starts nothing and shows a toast.
        Touch.tap(list.findViewById(R.id.subpack2));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void unpaidPremiumFailsAndStoresNothing() {
        Touch.tap(shop.findViewById(R.id.premium));
        assertEquals("The purchase failed", ShadowToast.getTextOfLatestToast());
        assertNull(stored("Premium", "isPremium"));

        assertNull(tapPremiumRow());
        assertEquals("Buy premium. This subpack will be available after purchase!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPremiumOpensPremiumRows() {
        // Marking the SKU paid on the helper this activity holds makes the next purchase flow for
        // it succeed.
        shop.mHelper.setPaid(ShopActivity.SKU_PREMIUM);
        Touch.tap(shop.findViewById(R.id.premium));
        assertEquals("1", stored("Premium", "isPremium"));

        assertEquals(QuestionActivity.class.getName(), tapPremiumRow().getComponent().getClassName());
    }

    @Test
    public void paidNoAdsHidesTheBanner() {
        // Before payment the tap fails and the "0" from the first start stays.
        Touch.tap(shop.findViewById(R.id.no_ads));
        assertEquals("0", stored("Ads", "AdsDisabled"));

        shop.mHelper.setPaid(LauncherActivity.SKU_ADS_DISABLE);
        Touch.tap(shop.findViewById(R.id.no_ads));
        assertEquals("1", stored("Ads", "AdsDisabled"));
        // A new launcher reads "1" and hides the banner.
        assertEquals(View.GONE, Robolectric.setupActivity(LauncherActivity.class).findViewById(R.id.adView).getVisibility());
    }
}
