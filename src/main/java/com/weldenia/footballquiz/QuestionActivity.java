/*
 * Runs one question screen for the pack and sub-pack passed in the intent, delegating question
 * handling to a QuestionKernel built from the extras "Pack", "SubPack", "Count" and "Correct". On
 * release, each of the four answer buttons forwards its number, 1 to 4, to the kernel. The screen
 * styles the toolbar title and twenty-five q buttons with a font from assets. It shows or hides
 * the banner from the shared "Ads" preferences, using the same rule as LauncherActivity. Back
 * returns to SubPacksActivity for the same pack.
 */
package com.weldenia.footballquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class QuestionActivity extends AppCompatActivity implements View.OnTouchListener{
    SharedPreferences mAds;
    private SQLiteDatabase database;
    String pack;
    private AdView adView;
    private int currentQuestion = 0;
    private ArrayList questions;
    QuestionKernel kernel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // The typeface is loaded once per creation and shared by the toolbar title and all
        // twenty-five q buttons.
        final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Supercell-magic-webfont.ttf");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setTypeface(font);

        Intent intent = getIntent();

        // Missing "Count" or "Correct" extras become 0 and missing string extras become null. The
        // kernel receives this activity as its first argument, and toQuestion(1) is called on it
        // right away, before the fonts and listeners are set up.
        kernel = new QuestionKernel(this,intent.getStringExtra("Pack"),
                intent.getStringExtra("SubPack"),intent.getIntExtra("Count",0),intent.getIntExtra("Correct",0));

        kernel.toQuestion(1);

        // The pack name is kept so onBackPressed can hand it back to SubPacksActivity.
        pack = intent.getStringExtra("Pack");

        ((Button)findViewById(R.id.q1)).setTypeface(font);
        ((Button)findViewById(R.id.q2)).setTypeface(font);
        ((Button)findViewById(R.id.q3)).setTypeface(font);
        ((Button)findViewById(R.id.q4)).setTypeface(font);
        ((Button)findViewById(R.id.q5)).setTypeface(font);
        ((Button)findViewById(R.id.q6)).setTypeface(font);
        ((Button)findViewById(R.id.q7)).setTypeface(font);
        ((Button)findViewById(R.id.q8)).setTypeface(font);
        ((Button)findViewById(R.id.q9)).setTypeface(font);
        ((Button)findViewById(R.id.q10)).setTypeface(font);
        ((Button)findViewById(R.id.q11)).setTypeface(font);
        ((Button)findViewById(R.id.q12)).setTypeface(font);
        ((Button)findViewById(R.id.q13)).setTypeface(font);
        ((Button)findViewById(R.id.q14)).setTypeface(font);
        ((Button)findViewById(R.id.q15)).setTypeface(font);
        ((Button)findViewById(R.id.q16)).setTypeface(font);
        ((Button)findViewById(R.id.q17)).setTypeface(font);
        ((Button)findViewById(R.id.q18)).setTypeface(font);
        ((Button)findViewById(R.id.q19)).setTypeface(font);
        ((Button)findViewById(R.id.q20)).setTypeface(font);
        ((Button)findViewById(R.id.q21)).setTypeface(font);
        ((Button)findViewById(R.id.q22)).setTypeface(font);
        ((Button)findViewById(R.id.q23)).setTypeface(font);
        ((Button)findViewById(R.id.q24)).setTypeface(font);
        ((Button)findViewById(R.id.q25)).setTypeface(font);

        ((Button) findViewById(R.id.answer1)).setOnTouchListener(this);
        ((Button) findViewById(R.id.answer2)).setOnTouchListener(this);
        ((Button) findViewById(R.id.answer3)).setOnTouchListener(this);
        ((Button) findViewById(R.id.answer4)).setOnTouchListener(this);

        mAds = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        SharedPreferences.Editor editor = mAds.edit();
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Same rule as the launcher: a value containing "1" hides the banner, anything else
        // requests an ad, and a missing entry is first stored as "0".
        if(mAds.contains("AdsDisabled")) {
            if (mAds.getString("AdsDisabled", "").indexOf("1") != -1) {
                mAdView.setVisibility(View.GONE);
            }
            else {
                AdRequest adRequest = new AdRequest.Builder()

                        .build();

                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            }
        }
        else {
            editor.putString("AdsDisabled","0");
            editor.apply();
            AdRequest adRequest = new AdRequest.Builder()

                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_UP acts; each answer button maps to its own number, so the fourth button
        // calls toAnswer(4).
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP: {

                if (v == findViewById(R.id.answer1)) {
                    kernel.toAnswer(1);
                }
                if (v == findViewById(R.id.answer2)) {
                    kernel.toAnswer(2);
                }
                if (v == findViewById(R.id.answer3)) {
                    kernel.toAnswer(3);
                }
                if (v == findViewById(R.id.answer4)) {
                    kernel.toAnswer(4);
                }
            }

        }
        // Returning true for every action keeps ACTION_DOWN consumed, which is needed for
        // ACTION_UP to reach this listener.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Обработка нажатия назад
            this.onBackPressed();
            // Consuming the key keeps the default back handling from running for the same press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // SubPacksActivity is restarted with the saved "Pack" extra before this screen finishes,
        // so the sub-pack list reopens for the same pack; no "SubPack", "Count" or "Correct"
        // extras are passed back.
        Intent newInt = new Intent(this, SubPacksActivity.class);
        newInt.putExtra("Pack",pack);
        startActivity(newInt);
        super.onBackPressed();
    }
}
