/*
 * Robolectric tests for the quiz screen, opened the way the subpack list opens it and checked
 * against the progress stored in Answers.sqlite. They cover the first question and its question
 * buttons, right and wrong answers with their colours and stored values, and taps ignored during
 * the pause after an answer. They also cover jumping to a question, skipping questions already
 * answered right, and the score shown after going back. The helpers reuse SubPacksActivityTest's
 * opening and database access.
 */
package com.weldenia.footballquiz;

import static com.weldenia.footballquiz.LauncherActivityTest.assertDrawable;
import static com.weldenia.footballquiz.SubPacksActivityTest.answers;
import static com.weldenia.footballquiz.SubPacksActivityTest.context;
import static com.weldenia.footballquiz.SubPacksActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    private QuestionActivity quiz;

    @Before
    public void english() {
        context().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("language", "en").apply();
    }

    /** The quiz as the subpack list opens it for the given row. */
    private QuestionActivity openQuiz(String pack, int row) {
        // Going through SubPacksActivity gives the intent the same Pack, SubPack, Count and
        // Correct extras that the app sends.
        SubPacksActivity list = open(pack);
        Touch.tap(list.subpacks[row]);
        Intent started = shadowOf(list).getNextStartedActivity();
        // Kept in the quiz field so the view helpers below read from this activity.
        return quiz = Robolectric.buildActivity(QuestionActivity.class, started).setup().get();
    }

    private View view(int id) {
        return quiz.findViewById(id);
    }

    private Button question(int number) {
        // Question buttons are looked up by name, q1 to q25, because no id array lists them.
        return (Button) view(quiz.getResources().getIdentifier("q" + number, "id", quiz.getPackageName()));
    }

    private String shown() {
        return ((TextView) view(R.id.textView)).getText().toString();
    }

    private static int stored(String table, int id, String column) {
        // Reads one column of one question row; the test supplies the table and column, and only
        // the id is bound.
        Cursor c = answers().rawQuery("SELECT " + column + " FROM " + table + " WHERE id = ?", new String[]{"" + id});
        c.moveToFirst();
        return c.getInt(0);
    }

    private View option(int number) {
        // Options are numbered from 1 to match the answer column: option 1 is R.id.answer1.
        return view(new int[]{R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4}[number - 1]);
    }

    private void answer(int option) {
        Touch.tap(option(option));
        // Advancing the main looper by 2.5 s lets the pause after an answer run out and the next
        // question appear before the checks.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsTheFirstQuestionAndOneButtonPerQuestion() {
        openQuiz("UEFAPack_en.sqlite", 0);
        assertEquals("Champions of League 2014/15: placeholder question 1", shown());
        assertEquals("Answer 1", ((TextView) view(R.id.answer1)).getText().toString());
        assertEquals("Answer 4", ((TextView) view(R.id.answer4)).getText().toString());
        for (int q = 1; q <= 25; q++) {
            // This subpack has 10 questions, so q1 to q10 are visible and q11 to q25 are gone.
            assertEquals("q" + q, q <= 10 ? View.VISIBLE : View.GONE, question(q).getVisibility());
        }
        // Yellow marks the current question, gray an unanswered one.
        assertDrawable(R.drawable.button_yellow, question(1).getBackground());
        assertDrawable(R.drawable.button_gray, question(2).getBackground());
    }

    @Test
    public void rightAnswerTurnsGreenIsStoredAndMovesOn() {
        openQuiz("UEFAPack_en.sqlite", 0);
        int right = stored("UCL_14_15", 1, "answer");
        answer(right);
        assertDrawable(R.drawable.button_green, question(1).getBackground());
        // The answered column holds the chosen option number, so a right answer makes it equal to
        // answer.
        assertEquals(right, stored("UCL_14_15", 1, "answered"));
        assertEquals("Champions of League 2014/15: placeholder question 2", shown());
        assertDrawable(R.drawable.button_yellow, question(2).getBackground());
    }

    @Test
    public void wrongAnswerTurnsRedAndIsStored() {
        openQuiz("UEFAPack_en.sqlite", 0);
        // Picks an option in 1..4 other than the right one: right answer 4 gives 1, and right
        // answer 2 gives 3.
        int wrong = stored("UCL_14_15", 1, "answer") % 4 + 1;
        answer(wrong);
        assertDrawable(R.drawable.button_red, question(1).getBackground());
        assertEquals(wrong, stored("UCL_14_15", 1, "answered"));
    }

    @Test
    public void tapsDuringTheBlinkChangeNothing() {
        openQuiz("UEFAPack_en.sqlite", 0);
        int right = stored("UCL_14_15", 1, "answer");
        // This tap starts the pause. The second tap inside answer() lands during that pause and
        // must not answer question 2, which stays 0.
        Touch.tap(option(right));
        answer(right);
        assertEquals("Champions of League 2014/15: placeholder question 2", shown());
        assertDrawable(R.drawable.button_yellow, question(2).getBackground());
        assertEquals(0, stored("UCL_14_15", 2, "answered"));

        int wrong = stored("UCL_14_15", 2, "answer") % 4 + 1;
        Touch.tap(option(wrong));
        // The wrong option answers question 2 and starts a pause. The tap on q5 comes during that
        // pause, so question 5 stays unanswered and question 2 keeps its red result.
        Touch.tap(question(5));
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(wrong, stored("UCL_14_15", 2, "answered"));
        assertDrawable(R.drawable.button_red, question(2).getBackground());
        assertEquals(0, stored("UCL_14_15", 5, "answered"));
    }

    @Test
    public void questionButtonJumpsToItsQuestion() {
        openQuiz("UEFAPack_en.sqlite", 0);
        Touch.tap(question(5));
        assertEquals("Champions of League 2014/15: placeholder question 5", shown());
        assertDrawable(R.drawable.button_yellow, question(5).getBackground());
        assertDrawable(R.drawable.button_gray, question(1).getBackground());
    }

    @Test
    public void questionsAnsweredRightAreSkipped() {
        open("UEFAPack_en.sqlite");
        // Marks questions 1 and 2 right, then clears question 1, so only question 2 is already
        // right.
        SubPacksActivityTest.answerRight("UCL_14_15", 2);
        answers().execSQL("UPDATE UCL_14_15 SET answered = 0 WHERE id = 1");
        openQuiz("UEFAPack_en.sqlite", 0);
        assertDrawable(R.drawable.button_green, question(2).getBackground());

        // After question 1 the quiz passes over question 2, which is already right, and lands on
        // question 3.
        answer(stored("UCL_14_15", 1, "answer"));
        assertEquals("Champions of League 2014/15: placeholder question 3", shown());
    }

    @Test
    public void rightAnswersRaiseTheScoreAndBackReopensTheList() {
        openQuiz("RussiaPack_en.sqlite", 0);
        for (int q = 1; q <= 5; q++) {
            answer(stored("Zenit", q, "answer"));
        }
        quiz.onBackPressed();
        // Back starts SubPacksActivity with the same Pack extra, so the list is rebuilt from the
        // stored progress.
        Intent back = shadowOf(quiz).getNextStartedActivity();
        assertEquals("RussiaPack_en.sqlite", back.getStringExtra("Pack"));

        SubPacksActivity list = open(back);
        // 5 right out of 25 is one fifth of the count, which gives rating 1.
        assertEquals("Результат: 5/25", SubPacksActivityTest.text(list, 0, 2));
        SubPacksActivityTest.assertRate(list, 0, 1);
    }
}
