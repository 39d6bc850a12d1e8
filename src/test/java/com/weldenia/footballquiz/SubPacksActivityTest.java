/*
 * Robolectric tests for the subpack list, plus shared helpers used by the quiz, shop and rating
 * tests. The helpers open the list from an intent, from a pack name or through the full launcher,
 * play and flag route. They also read a row's texts and rating image by resource name and write
 * progress straight into Answers.sqlite. The tests check which rows and stars the Russia pack
 * shows, the progress tables it fills, names per language, free versus premium rows, the rating
 * per fifth of right answers, and the back route.
 */
package com.weldenia.footballquiz;

import static com.weldenia.footballquiz.LauncherActivityTest.assertDrawable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubPacksActivityTest {
    /**
     * Row containers in screen order: a pack with 5 subpacks shows ROWS[0] to ROWS[4].
     */
    private static final int[] ROWS = {R.id.subpack1, R.id.subpack2, R.id.subpack3, R.id.subpack4, R.id.subpack5,
            R.id.subpack6, R.id.subpack7, R.id.subpack8, R.id.subpack9, R.id.subpack10, R.id.subpack11, R.id.subpack12};
    /**
     * Indexed by rating from 0 to 5, so RATES[3] is the image for rating 3.
     */
    private static final int[] RATES = {R.drawable.rate0, R.drawable.rate1, R.drawable.rate2, R.drawable.rate3,
            R.drawable.rate4, R.drawable.rate5};

    /**
     * Static so that other test classes can import it and share the application context the
     * activities use.
     */
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void english() {
        context().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "en").apply();
    }

    /**
     * Row views are found by the name rel<row+1>tex<field>: row 0, field 2 is rel1tex2, which
     * holds the score text, and field 1 holds the name.
     */
    static String text(SubPacksActivity activity, int row, int field) {
        View rowView = activity.findViewById(ROWS[row]);
        return ((TextView) rowView.findViewById(activity.getResources()
                .getIdentifier("rel" + (row + 1) + "tex" + field, "id", context().getPackageName()))).getText().toString();
    }

    static void assertRate(SubPacksActivity activity, int row, int rate) {
        // The same naming without a field: row 4's rating image is rel5im.
        int id = activity.getResources().getIdentifier("rel" + (row + 1) + "im", "id", context().getPackageName());
        assertDrawable(RATES[rate], activity.findViewById(id).getBackground());
    }

    /** The subpack list as the launcher, play and a flag open it. */
    static SubPacksActivity openFromLauncher(int flag) {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        Touch.tap(launcher.findViewById(R.id.play));
        Intent play = shadowOf(launcher).getNextStartedActivity();
        // Passing the launcher's intent starts MainActivity the same way the app does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, play).setup().get();
        Touch.tap(main.findViewById(flag));
        return open(shadowOf(main).getNextStartedActivity());
    }

    static SubPacksActivity open(Intent intent) {
        return Robolectric.buildActivity(SubPacksActivity.class, intent).setup().get();
    }

    static SubPacksActivity open(String pack) {
        return open(new Intent(context(), SubPacksActivity.class).putExtra("Pack", pack));
    }

    /**
     * Opens a new read-write connection on each call, to the file the app copies out of assets.
     */
    static SQLiteDatabase answers() {
        return SQLiteDatabase.openDatabase(context().getDatabasePath("Answers.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Marks the first `right` questions of a subpack answered right in Answers.sqlite. */
    static void answerRight(String table, int right) {
        // A question counts as right when answered equals answer. Ids 1 to right are updated, so
        // right 3 marks questions 1, 2 and 3. The table name is concatenated into the SQL, while
        // the count is bound.
        answers().execSQL("UPDATE " + table + " SET answered = answer WHERE id <= ?", new Object[]{right});
    }

    @Test
    public void russiaPackListsItsSubpacksAndMakesProgressTables() {
        SubPacksActivity activity = openFromLauncher(R.id.russia);

        String[] names = {"Zenit", "Red-white", "CSKA", "Dinamo M", "Loko"};
        int[] counts = {25, 25, 25, 15, 25};
        // The Russia pack has 5 subpacks, so rows 0 to 4 show names and counts and rows 5 to 11
        // are gone.
        for (int row = 0; row < 12; row++) {
            assertEquals(row < 5 ? View.VISIBLE : View.GONE, activity.findViewById(ROWS[row]).getVisibility());
            if (row < 5) {
                assertEquals(names[row], text(activity, row, 1));
                // Untouched progress shows 0 right and rating 0.
                assertEquals("Результат: 0/" + counts[row], text(activity, row, 2));
                assertRate(activity, row, 0);
            }
        }
        for (int star = 0; star < 24; star++) {
            // Only stars 2 to 7 of the 24 are visible for this pack.
            assertEquals("star " + star, star >= 2 && star <= 7 ? View.VISIBLE : View.GONE, activity.stars[star].getVisibility());
        }
        // Opening the list fills a DinamoM progress table with one row per question: 15 rows, the
        // first with answer 2 and answered 0.
        Cursor progress = answers().rawQuery("SELECT answer, answered FROM DinamoM ORDER BY id", null);
        assertEquals(15, progress.getCount());
        progress.moveToFirst();
        assertEquals(2, progress.getInt(0));
        assertEquals(0, progress.getInt(1));
    }

    @Test
    public void russianLanguageShowsRussianNames() {
        context().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "ru").apply();
        SubPacksActivity activity = open("RussiaPack_ru.sqlite");
        assertEquals("Зенит", text(activity, 0, 1));
        assertEquals("Локо", text(activity, 4, 1));
    }

    @Test
    public void freeRowsOpenTheQuizAndPremiumRowsNeedPremium() {
        SubPacksActivity activity = openFromLauncher(R.id.russia);

        Touch.tap(activity.findViewById(R.id.subpack1));
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("RussiaPack_en.sqlite", quiz.getStringExtra("Pack"));
        assertEquals("Zenit", quiz.getStringExtra("SubPack"));
        // Count is the subpack's number of questions and Correct the right answers so far, here 25
        // and 0.
        assertEquals(25, quiz.getIntExtra("Count", -1));
        assertEquals(0, quiz.getIntExtra("Correct", -1));

        Touch.tap(activity.findViewById(R.id.subpack2));
        // Without premium the premium row starts nothing, and a toast in the current language
        // appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Buy premium. This subpack will be available after purchase!", ShadowToast.getTextOfLatestToast());

        context().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "ru").apply();
        Touch.tap(open("RussiaPack_ru.sqlite").findViewById(R.id.subpack2));
        assertEquals("Купите премиум. Этот подпак будет доступен после покупки!", ShadowToast.getTextOfLatestToast());

        // With isPremium set to "1", the same row starts the quiz for SpartakM.
        context().getSharedPreferences("Premium", Context.MODE_PRIVATE).edit().putString("isPremium", "1").apply();
        SubPacksActivity premium = open("RussiaPack_ru.sqlite");
        Touch.tap(premium.findViewById(R.id.subpack2));
        assertEquals("SpartakM", shadowOf(premium).getNextStartedActivity().getStringExtra("SubPack"));
    }

    @Test
    public void ratingFollowsFifthsOfTheCount() {
        // Opening the pack once creates the progress tables that answerRight then updates.
        open("GreatBritainPack_en.sqlite");
        // row: count, right answers, expected rating
        int[][] cases = {{0, 25, 25, 5}, {1, 25, 24, 4}, {2, 25, 5, 1}, {5, 15, 3, 1}, {7, 20, 12, 3},
                {8, 15, 2, 0}, {9, 10, 8, 4}};
        String[] tables = {"Sir_Alex_era", "Arsene_knows", "You_ll_never_walk_alone", "Chelsea", "Citizens", "Cups",
                "Spurs", "Barclays", "Oh_Celtic", "Everton"};
        for (int[] c : cases) {
            answerRight(tables[c[0]], c[2]);
        }
        // Opening a second time reads the progress written above into the rows.
        SubPacksActivity activity = open("GreatBritainPack_en.sqlite");
        for (int[] c : cases) {
            assertEquals("Результат: " + c[2] + "/" + c[1], text(activity, c[0], 2));
            // The rating is right * 5 / count, truncated: 24 of 25 gives 4.8, so 4; 2 of 15 gives
            // 0.67, so 0; 12 of 20 gives exactly 3.
            assertRate(activity, c[0], c[3]);
        }
    }

    @Test
    public void backReturnsToPackChoice() {
        SubPacksActivity activity = open("FIFAPack_en.sqlite");
        activity.onBackPressed();
        // Back from a subpack list starts the pack choice screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
