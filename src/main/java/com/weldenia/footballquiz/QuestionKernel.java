/*
 * Runs one quiz round on an Android screen. Question text and four options come from one SQLite
 * database, and progress for each question is kept in a table of the same name in Answers.sqlite.
 * Up to 25 numbered buttons are colored by that progress. The constructor opens both databases,
 * shows and wires the first count buttons, then paints them through setQuestions. Button taps
 * reach clickQuestion, toQuestion shows a question and skips those already answered correctly, and
 * toAnswer blinks the chosen option, then stores it after 2.5 seconds and moves on. These methods
 * share currentQuestion, the two cursor fields, correctAnswered and the answering flag.
 */
package com.weldenia.footballquiz;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * In each answers row, answered is 0 until an option is stored and then holds the chosen option
 * number, 1 to 4. The answer column holds the correct option number. A question counts as correct
 * when the two are equal, and every method below decides colors by that comparison.
 */
public class QuestionKernel {

    /**
     * This is static and is set by every constructor call, so the database and table names of the
     * newest instance apply to all instances.
     */
    private static String DB_NAME = "";
    /**
     * Used unquoted as the table name in every query against both databases, so the question
     * database and Answers.sqlite need a table with this same name.
     */
    private static String TABLE_NAME = "";
    private static final String QUESTION_NAME = "q";
    private static final String ANSWER_1 = "answer1";
    private static final String ANSWER_2 = "answer2";
    private static final String ANSWER_3 = "answer3";
    private static final String ANSWER_4 = "answer4";
    private static final String ANSWER = "answer";
    private static final String ANSWERED = "answered";
    private static final String PHOTO = "photo";
    /**
     * The query strings write the literal column name id instead of this constant.
     */
    private static final String QUESTION_ID = "id";
    private SQLiteDatabase database;
    /**
     * Opened from Answers.sqlite. Only this database is written, through the UPDATE in toAnswer.
     */
    private SQLiteDatabase answersDatabase;
    /**
     * Shared by toQuestion and clickQuestion. Each call reassigns it and closes it before
     * returning, except for the path in toQuestion that recurses.
     */
    private Cursor questionCursor;
    private Cursor answerCursor;
    private int questionCount = 0;
    private Activity activity;
    private ArrayList questions;
    private Button[] buttons;
    /**
     * Comes from the caller and is raised by one in toAnswer for each newly correct question. When
     * it equals questionCount, toQuestion stops skipping answered questions.
     */
    int correctAnswered = 0;
    /**
     * A 1-based question id, and buttons[currentQuestion - 1] is its button. It stays 0 until a
     * question is shown.
     */
    private int currentQuestion = 0;
    /**
     * Holds the correct option number of the last unanswered question shown.
     */
    private int currentAnswer = 0;
    private String Pack;
    private String SubPack;


	/**
	 * count is the number of questions in this round and must be at most 25, the size of the
	 * buttons array. Each id from 1 to count must have a row in both databases.
	 */
	public QuestionKernel(Activity activity, String Pack, String SubPack, int count, int correctAnswered) {
        this.activity = activity;
        this.Pack = Pack;
        this.SubPack = SubPack;
        this.questionCount = count;
        DB_NAME = Pack;
        TABLE_NAME = SubPack;
        this.correctAnswered = correctAnswered;

			// A helper opens the question database named by Pack, and a second helper opens the
			// shared answers database.
			DataBaseHelper dbHelper = new DataBaseHelper(activity, DB_NAME);
			database = dbHelper.openDataBase();

			DataBaseHelper answersHelper = new DataBaseHelper(activity, "Answers.sqlite");
			answersDatabase = answersHelper.openDataBase();

			questions = new ArrayList();

            // The order matters: index i holds the button for question i + 1, and the touch
            // listener and every color method map ids through it.
            buttons = new Button[]{(Button) activity.findViewById(R.id.q1), (Button) activity.findViewById(R.id.q2), (Button) activity.findViewById(R.id.q3),
                    (Button) activity.findViewById(R.id.q4), (Button) activity.findViewById(R.id.q5), (Button) activity.findViewById(R.id.q6),
                    (Button) activity.findViewById(R.id.q7), (Button) activity.findViewById(R.id.q8), (Button) activity.findViewById(R.id.q9),
                    (Button) activity.findViewById(R.id.q10), (Button) activity.findViewById(R.id.q11), (Button) activity.findViewById(R.id.q12),
                    (Button) activity.findViewById(R.id.q13), (Button) activity.findViewById(R.id.q14), (Button) activity.findViewById(R.id.q15),
                    (Button) activity.findViewById(R.id.q16), (Button) activity.findViewById(R.id.q17), (Button) activity.findViewById(R.id.q18),
                    (Button) activity.findViewById(R.id.q19), (Button) activity.findViewById(R.id.q20), (Button) activity.findViewById(R.id.q21),
                    (Button) activity.findViewById(R.id.q22), (Button) activity.findViewById(R.id.q23), (Button) activity.findViewById(R.id.q24),
                    (Button) activity.findViewById(R.id.q25)};

            // Only the first questionCount buttons are made visible. The rest keep whatever
            // visibility the layout gives them.
            for (int i = 0; i<= questionCount -1; i++) {
                buttons[i].setVisibility(View.VISIBLE);
            }

            // One listener is shared by all visible buttons and finds the tapped button by
            // comparing identity with the array.
            View.OnTouchListener questionButtonListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // If the view is not among the first questionCount buttons, idButton stays 0.
                    // Example: a tap on the third button sets idButton to 3.
                    int idButton = 0;
                    for (int i =0; i <= questionCount - 1; i++) {
                        if (v == buttons[i]) {
                            idButton = i + 1;
                        }
                    }

                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        // The question opens only when the finger is lifted. Down and cancel
                        // events do nothing.
                        case MotionEvent.ACTION_UP:
                            clickQuestion(idButton);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    // Returning true consumes every touch event, so the buttons get no other click
                    // handling from this view.
                    return true;
                }
            };

            // Must run after the listener is built. Buttons past questionCount get no listener.
            for (int i = 0; i<= questionCount -1; i++) {
                buttons[i].setOnTouchListener(questionButtonListener);
            }
                // Paints every visible button from stored progress before any question is shown.
                setQuestions();
        }


    /**
     * question is a 1-based id. It resets the four option backgrounds, loads the question and
     * answers rows, and then takes one of three paths. An unanswered question is shown with a
     * yellow button. A correctly answered one is skipped while some question is still open. Any
     * other is shown with its stored colors.
     */
    public void toQuestion(int question) {

        if (currentQuestion == questionCount+1) {
            currentQuestion = 1;
        }
        // The assignment here replaces whatever the wrap check above just set.
        currentQuestion = question;

        ((TextView) activity.findViewById(R.id.answer1)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer2)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer3)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer4)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));

        // The id is concatenated into the SQL. Both cursors are moved to the first row and read
        // without a row check, so a missing id cannot be served.
        questionCursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + question , null);
        answerCursor = answersDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + question, null);
        questionCursor.moveToFirst();
        answerCursor.moveToFirst();

        // An answered value of 0 means no option is stored yet. The option boxes stay plain, and
        // only the button turns yellow to mark it as the current one.
        if (answerCursor.getInt(answerCursor.getColumnIndex(ANSWERED)) == 0) {
            ((TextView) activity.findViewById(R.id.textView)).setText(questionCursor.getString(questionCursor.getColumnIndex(QUESTION_NAME)));
            ((TextView) activity.findViewById(R.id.answer1)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_1)));
            ((TextView) activity.findViewById(R.id.answer2)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_2)));
            ((TextView) activity.findViewById(R.id.answer3)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_3)));
            ((TextView) activity.findViewById(R.id.answer4)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_4)));

            buttons[currentQuestion-1].setBackground(activity.getResources().getDrawable(R.drawable.button_yellow));

            // The correct option is read from the answers row on this path.
            currentAnswer = answerCursor.getInt(answerCursor.getColumnIndex(ANSWER));

            questionCursor.close();
            answerCursor.close();
        }
        else if (correctAnswered != questionCount) {
            // Recolors the button and the chosen option box from the stored result before the text
            // is replaced or skipped.
            setBaseQuestion(currentQuestion);
            // Already answered correctly: skip ahead to the next question
            if (answerCursor.getInt(answerCursor.getColumnIndex(ANSWERED)) == answerCursor.getInt(answerCursor.getColumnIndex(ANSWER))) {
                // The cursors are closed before recursing, because the recursive call reassigns
                // both fields.
                questionCursor.close();
                answerCursor.close();
                currentQuestion+=1;
                // Wraps around. Example: with 10 questions, moving past 10 gives 11, so 1 is shown
                // instead. The skipping stops only when it reaches a question that is not answered
                // correctly.
                if (currentQuestion != questionCount+1) {
                    toQuestion(currentQuestion);
                }
                else {
                    toQuestion(1);
                }
            } else {
                ((TextView) activity.findViewById(R.id.textView)).setText(questionCursor.getString(questionCursor.getColumnIndex(QUESTION_NAME)));
                ((TextView) activity.findViewById(R.id.answer1)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_1)));
                ((TextView) activity.findViewById(R.id.answer2)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_2)));
                ((TextView) activity.findViewById(R.id.answer3)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_3)));
                ((TextView) activity.findViewById(R.id.answer4)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_4)));

                // The stored wrong choice stays tinted red on its option box, so the user sees the
                // earlier mistake on the question that is open again.
                setBaseQuestion(currentQuestion);

                // On this path the correct option is read from the question row, not from the
                // answers row.
                currentAnswer = questionCursor.getInt(questionCursor.getColumnIndex(ANSWER));

                questionCursor.close();
                answerCursor.close();
            }
        }
        else {
            ((TextView) activity.findViewById(R.id.textView)).setText(questionCursor.getString(questionCursor.getColumnIndex(QUESTION_NAME)));
            ((TextView) activity.findViewById(R.id.answer1)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_1)));
            ((TextView) activity.findViewById(R.id.answer2)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_2)));
            ((TextView) activity.findViewById(R.id.answer3)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_3)));
            ((TextView) activity.findViewById(R.id.answer4)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_4)));

            // Every question is correct at this point, so the question is only displayed with its
            // green button and green option box, and nothing is skipped.
            setBaseQuestion(currentQuestion);
            questionCursor.close();
            answerCursor.close();
        }
    }

    /**
     * This is the handler for a button tap. It takes the 1-based id from the touch listener.
     */
    public void clickQuestion(int question) {
        // While an answer blinks, its delayed step still needs currentQuestion to store it.
        if (answering) {
            return;
        }
        // Puts the previous question's button back from yellow to its stored gray, green or red
        // before the new question becomes current.
        setBaseQuestion(currentQuestion);
        currentQuestion = question;

        ((TextView) activity.findViewById(R.id.answer1)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer2)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer3)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
        ((TextView) activity.findViewById(R.id.answer4)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));


        // The text of every question is displayed, even when it is already answered, so any
        // question can be reviewed from its button.
        questionCursor = database.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + question , null);
        questionCursor.moveToFirst();

        answerCursor = answersDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + question, null);
        answerCursor.moveToFirst();

        ((TextView) activity.findViewById(R.id.textView)).setText(questionCursor.getString(questionCursor.getColumnIndex(QUESTION_NAME)));
        ((TextView) activity.findViewById(R.id.answer1)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_1)));
        ((TextView) activity.findViewById(R.id.answer2)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_2)));
        ((TextView) activity.findViewById(R.id.answer3)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_3)));
        ((TextView) activity.findViewById(R.id.answer4)).setText(questionCursor.getString(questionCursor.getColumnIndex(ANSWER_4)));

        // Only an unanswered question gets the yellow marker. An answered one shows its green or
        // red button and its tinted chosen option through setBaseQuestion.
        if (answerCursor.getInt(answerCursor.getColumnIndex(ANSWERED)) == 0) {
            buttons[currentQuestion - 1].setBackground(activity.getResources().getDrawable(R.drawable.button_yellow));
            currentAnswer = answerCursor.getInt(answerCursor.getColumnIndex(ANSWER));
        }
        else {
            setBaseQuestion(question);
        }
        // Both cursors are closed on every path of this method.
        questionCursor.close();
        answerCursor.close();
	}


    /**
     * Paints one question's button and chosen option box from its answers row. A correct stored
     * choice gives a green button and green box, a wrong one gives red, and an unanswered question
     * gets a gray button.
     */
    public void setBaseQuestion(int question) {
        Cursor cursor = answersDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + question, null);
        cursor.moveToFirst();
        // ans is the stored choice, 0 to 4, and correctAns is the correct option. A row with no
        // option stored reads as ans 0.
        int ans = cursor.getInt(cursor.getColumnIndex(ANSWERED));
        int correctAns = cursor.getInt(cursor.getColumnIndex(ANSWER));
        cursor.close();

        if (ans != 0) {
            if (ans == correctAns) {
                buttons[question - 1].setBackground(activity.getResources().getDrawable(R.drawable.button_green));
                // Only the chosen option box is tinted. The others keep the plain background that
                // the callers set first.
                switch (ans) {
                    case 1: {
                        ((TextView) activity.findViewById(R.id.answer1)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_green));
                        break;
                    }
                    case 2: {
                        ((TextView) activity.findViewById(R.id.answer2)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_green));
                        break;
                    }
                    case 3: {
                        ((TextView) activity.findViewById(R.id.answer3)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_green));
                        break;
                    }
                    case 4: {
                        ((TextView) activity.findViewById(R.id.answer4)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_green));
                        break;
                    }
                }
            } else {
                    buttons[question - 1].setBackground(activity.getResources().getDrawable(R.drawable.button_red));
                    switch (ans) {
                        case 1: {
                            ((TextView) activity.findViewById(R.id.answer1)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_red));
                            break;
                        }
                        case 2: {
                            ((TextView) activity.findViewById(R.id.answer2)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_red));
                            break;
                        }
                        case 3: {
                            ((TextView) activity.findViewById(R.id.answer3)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_red));
                            break;
                        }
                        case 4: {
                            ((TextView) activity.findViewById(R.id.answer4)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions_red));
                            break;
                        }
                    }
                }
        }
        else {
            // ans is 0 on this path, so none of the cases below match and no option box is
            // changed.
            buttons[question-1].setBackground(activity.getResources().getDrawable(R.drawable.button_gray));
            switch (ans) {
                case 1: {
                    ((TextView) activity.findViewById(R.id.answer1)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
                    break;
                }
                case 2: {
                    ((TextView) activity.findViewById(R.id.answer2)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
                    break;
                }
                case 3: {
                    ((TextView) activity.findViewById(R.id.answer3)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
                    break;
                }
                case 4: {
                    ((TextView) activity.findViewById(R.id.answer4)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.questions));
                    break;
                }
            }
        }
    }

    /**
     * Paints every button from 1 to questionCount with one query per id: gray when no option is
     * stored, green when the stored option is correct, and red otherwise.
     */
    public void setQuestions() {
        for (int i = 1; i <= questionCount; i++) {
            Cursor cursor = answersDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + i, null);
            cursor.moveToFirst();
            int ans = cursor.getInt(cursor.getColumnIndex(ANSWERED));
            int correctAns = cursor.getInt(cursor.getColumnIndex(ANSWER));
            cursor.close();

            if (ans == 0) {
                buttons[i-1].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_gray));
            }
            else if (ans == correctAns) {
                buttons[i-1].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_green));
            }
            else {
                buttons[i-1].setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_red));
            }
        }
    }

    /**
     * These are fields, not locals, because the delayed runnables read them when they run.
     * answering is true from an answer tap until its delayed step has stored it; other answer and
     * question taps are ignored meanwhile.
     */
    int selectedAnswer;
    /**
     * Read by the delayed step in toAnswer to decide between green and red and whether to
     * increment correctAnswered.
     */
    int correctAnswer;
    private boolean answering = false;

    /**
     * answer is the tapped option, 1 to 4, for currentQuestion. It runs a 2.5 second sequence on
     * the Handler: the option blinks in red or green at 0, 0.5, 1 and 1.5 seconds, and at 2.5
     * seconds the choice is stored and the next question is shown.
     */
    public void toAnswer(int answer) {
        // A Handler built with no argument posts to the looper of the thread calling this method.
        // All the delayed steps below run there in the order of their due times.
        final Handler handler = new Handler();
        Cursor cursor = answersDatabase.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id = " + currentQuestion, null);
        cursor.moveToFirst();

        int ans = cursor.getInt(cursor.getColumnIndex(ANSWERED));
        // Stored in the field so that the final delayed step compares against the same correct
        // option.
        correctAnswer = cursor.getInt(cursor.getColumnIndex(ANSWER));
        cursor.close();

        // A question already answered correctly, or one whose answer is still blinking, ignores
        // further taps, so correctAnswered is incremented at most once per question here. A wrong
        // stored answer can still be replaced.
        if (ans != correctAnswer && !answering) {
            // Set before any delay is posted, so taps during the 2.5 seconds are rejected here and
            // in clickQuestion.
            answering = true;
            selectedAnswer = answer;

        // Blink the chosen answer red or green, then store it and move on
        if(selectedAnswer != correctAnswer) {
            // The options are tested one by one. Any value outside 1 to 4 tints nothing, but it is
            // still stored later.
            if (selectedAnswer == 1) {
                activity.findViewById(R.id.answer1).setBackground(activity.getResources().getDrawable(R.drawable.questions_red));
            }
            if (selectedAnswer == 2) {
                activity.findViewById(R.id.answer2).setBackground(activity.getResources().getDrawable(R.drawable.questions_red));
            }
            if (selectedAnswer == 3) {
                activity.findViewById(R.id.answer3).setBackground(activity.getResources().getDrawable(R.drawable.questions_red));
            }
            if (selectedAnswer == 4) {
                activity.findViewById(R.id.answer4).setBackground(activity.getResources().getDrawable(R.drawable.questions_red));
            }
            // Blink timeline for a wrong answer: red at once, plain at 500 ms, red at 1000 ms,
            // plain at 1500 ms. Each step posts the next step 500 ms after it runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedAnswer == 1) {
                        activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 2) {
                        activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 3) {
                        activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 4) {
                        activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (selectedAnswer == 1) {
                                activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions_red)));
                            }
                            if (selectedAnswer == 2) {
                                activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions_red)));
                            }
                            if (selectedAnswer == 3) {
                                activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions_red)));
                            }
                            if (selectedAnswer == 4) {
                                activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions_red)));
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (selectedAnswer == 1) {
                                        activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 2) {
                                        activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 3) {
                                        activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 4) {
                                        activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                }
                            }, 500);
                        }
                    }, 500);

                }
            }, 500);
        }
        else {
            // Same blink pattern in green for a correct answer. It finishes plain at 1500 ms,
            // before the store step at 2500 ms.
            if (selectedAnswer == 1) {
                activity.findViewById(R.id.answer1).setBackground(activity.getResources().getDrawable(R.drawable.questions_green));
            }
            if (selectedAnswer == 2) {
                activity.findViewById(R.id.answer2).setBackground(activity.getResources().getDrawable(R.drawable.questions_green));
            }
            if (selectedAnswer == 3) {
                activity.findViewById(R.id.answer3).setBackground(activity.getResources().getDrawable(R.drawable.questions_green));
            }
            if (selectedAnswer == 4) {
                activity.findViewById(R.id.answer4).setBackground(activity.getResources().getDrawable(R.drawable.questions_green));
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedAnswer == 1) {
                        activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 2) {
                        activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 3) {
                        activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    if (selectedAnswer == 4) {
                        activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (selectedAnswer == 1) {
                                activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions_green)));
                            }
                            if (selectedAnswer == 2) {
                                activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions_green)));
                            }
                            if (selectedAnswer == 3) {
                                activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions_green)));
                            }
                            if (selectedAnswer == 4) {
                                activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions_green)));
                            }
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (selectedAnswer == 1) {
                                        activity.findViewById(R.id.answer1).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 2) {
                                        activity.findViewById(R.id.answer2).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 3) {
                                        activity.findViewById(R.id.answer3).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                    if (selectedAnswer == 4) {
                                        activity.findViewById(R.id.answer4).setBackground((activity.getResources().getDrawable(R.drawable.questions)));
                                    }
                                }
                            }, 500);
                        }
                    }, 500);

                }
            }, 500);
        }

        // Posted at the same moment as the first blink step, so at 2500 ms it runs after the whole
        // 1500 ms blink has ended.
        handler.postDelayed(new Runnable() {
            public void run() {
                // Cleared first, so the toQuestion calls below and any later taps are accepted
                // again.
                answering = false;
                if (selectedAnswer == correctAnswer){
                    buttons[currentQuestion-1].setBackground(activity.getResources().getDrawable(R.drawable.button_green));
                    // Counted only once, because toAnswer rejects a question whose stored choice
                    // already equals the correct option.
                    correctAnswered++;
                }
                else {
                    buttons[currentQuestion-1].setBackground(activity.getResources().getDrawable(R.drawable.button_red));
                }
                // Saves the chosen option number in answered. setQuestions, setBaseQuestion and
                // toQuestion then read it as green when it equals answer and red otherwise.
                answersDatabase.execSQL("UPDATE " + TABLE_NAME + " SET answered=" + selectedAnswer + " WHERE id=" + currentQuestion);
                // Moves to the next id, with the same wrap as toQuestion. Example: with 10
                // questions, 10 becomes 11, which wraps to 1.
                currentQuestion += 1;
                if (currentQuestion == questionCount+1) {
                    currentQuestion = 1;
                }

                // With one question left open, toQuestion is called directly. From there,
                // correctly answered ones are skipped, so the remaining open question is reached.
                if (questionCount - correctAnswered == 1) {
                    toQuestion(currentQuestion);
                }
                else if (correctAnswered != questionCount) {
                    // The next button is marked yellow before toQuestion runs. toQuestion then
                    // either keeps it or skips forward when that question is already correct.
                    buttons[currentQuestion - 1].setBackground(activity.getResources().getDrawable(R.drawable.button_yellow));
                    toQuestion(currentQuestion);
                }
                else {
                    // Every question is correct, so the round goes back to question 1, which
                    // toQuestion shows without skipping.
                    toQuestion(1);
                }
            }
        },2500);
        }
	}

}
