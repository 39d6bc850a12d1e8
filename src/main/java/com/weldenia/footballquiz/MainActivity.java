/*
 * Presents the pack selection screen: a scrollable set of flag images, each opening
 * SubPacksActivity with a "Pack" extra that names a question database file. The file name joins
 * the tapped pack with a _ru or _en suffix taken from the "language" entry that LauncherActivity
 * keeps in the "Language" preferences. The Germany pack is gated by a "Germany" preference, and
 * while it is locked a tap shows the rate dialog instead. Creation configures and shows an
 * AdColony video ad and sets up RateThisApp, and onStart, onPause and onResume forward lifecycle
 * events to those libraries. Back always reopens LauncherActivity.
 */
package com.weldenia.footballquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener {
    Context context;
    private static final String DB_NAME = "packs.sqlite";
    private static final String TABLE_NAME = "Packs";
    private static final String QUESTION_ID = "id";
    private static final String QUESTION_NAME = "question";
    private static final String ANSWER_1 = "answer_1";
    private static final String ANSWER_2 = "answer_2";
    private static final String ANSWER_3 = "answer_3";
    private static final String ANSWER_4 = "answer_4";
    private static final String ANSWER = "answer";
    private static final String PHOTO = "photo";
    private SQLiteDatabase database;
    private ArrayList friends;
    ListView lv;
    private VelocityTracker mVelocityTracker = null;

    int[] images = {R.drawable.russia, R.drawable.britain, R.drawable.france,
            R.drawable.germany, R.drawable.ussr, R.drawable.italy, R.drawable.cl};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setSupportActionBar must run first so that getSupportActionBar() refers to this toolbar
        // when its default title is hidden.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // configure runs before the video ad is created and shown. Because this happens in
        // onCreate, an ad is shown on every creation, and every tap on play in LauncherActivity
        // starts a new instance.
        AdColony.configure(this, "version:1.02,store:google", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
        AdColonyVideoAd ad = new AdColonyVideoAd( "YOUR_ADCOLONY_ZONE_ID" );
        ad.show();
        // The rate prompt is set up here and shown later from onStart or from a locked Germany
        // tap; all three callbacks are empty, so the user's answer triggers nothing in this
        // activity.
        RateThisApp.Config config = new RateThisApp.Config(3, 5);
        RateThisApp.init(config);
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() { }
            @Override
            public void onNoClicked() { }
            @Override
            public void onCancelClicked() { }
        });

        ((ScrollView) findViewById(R.id.scroll)).setSmoothScrollingEnabled(true);
        ((ImageView) findViewById(R.id.russia)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.britain)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.germany)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.uefa)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.italy)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.france)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.fifa)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.spain)).setAlpha(0.7f);
        ((ImageView) findViewById(R.id.russia)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.britain)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.germany)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.uefa)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.italy)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.fifa)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.spain)).setOnTouchListener(this);
    }

    /**
     * AdColony pause and resume are forwarded in matching pairs with this activity's own
     * lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdColony.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdColony.resume(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Alpha gives the press feedback: images rest at 0.7 as set in onCreate, become fully
        // opaque while held, and return to 0.7 when the touch ends or is cancelled. Cancel does
        // nothing else, so a touch taken over by the scroll view never opens a pack.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(1);
                break;

            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(0.7f);
                break;

            case MotionEvent.ACTION_UP: {
                v.setAlpha(0.7f);
                // One intent is built on every release but started only when the view matches a
                // pack. The extra is the whole file name, so language "ru" with the britain image
                // gives "GreatBritainPack_ru.sqlite".
                Intent newInt = new Intent(this, SubPacksActivity.class);
                SharedPreferences mLanguage = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
                // With no "language" entry nothing opens; LauncherActivity seeds the entry
                // whenever it is missing. As in the launcher, any value containing "ru" picks the
                // _ru files and everything else picks _en.
                if (mLanguage.contains("language")) {
                    if (mLanguage.getString("language", "").indexOf("ru") != -1) {
                        if (v == findViewById(R.id.russia)) {
                            newInt.putExtra("Pack", "RussiaPack_ru.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.britain)) {
                            newInt.putExtra("Pack", "GreatBritainPack_ru.sqlite");
                            startActivity(newInt);
                        }
                        // Germany opens only when the "Germany" entry contains "1"; otherwise the
                        // rate dialog is shown instead of starting the intent. The first tap
                        // creates the entry as "0", so the pack stays locked until some other code
                        // stores a value containing "1".
                        if (v == findViewById(R.id.germany)) {
                            SharedPreferences mGermany = getApplicationContext().getSharedPreferences("Germany", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mGermany.edit();
                            if (mGermany.contains("Germany")) {
                                if (mGermany.getString("Germany", "").indexOf("1") != -1) {
                                    newInt.putExtra("Pack", "GermanyPack_ru.sqlite");
                                    startActivity(newInt);
                                } else {
                                    RateThisApp.showRateDialog(this);
                                }
                                editor.apply();
                            } else {
                                editor.putString("Germany", "0");
                                editor.apply();
                                RateThisApp.showRateDialog(this);
                            }
                        }
                        if (v == findViewById(R.id.fifa)) {
                            newInt.putExtra("Pack", "FIFAPack_ru.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.uefa)) {
                            newInt.putExtra("Pack", "UEFAPack_ru.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.spain)) {
                            newInt.putExtra("Pack", "SpainPack_ru.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.italy)) {
                            newInt.putExtra("Pack", "ItalyPack_ru.sqlite");
                            startActivity(newInt);
                        }
                    } else {
                        if (v == findViewById(R.id.russia)) {
                            newInt.putExtra("Pack", "RussiaPack_en.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.britain)) {
                            newInt.putExtra("Pack", "GreatBritainPack_en.sqlite");
                            startActivity(newInt);
                        }
                        // Same gate as in the Russian branch, differing only in the _en file name.
                        if (v == findViewById(R.id.germany)) {
                            SharedPreferences mGermany = getApplicationContext().getSharedPreferences("Germany", MODE_PRIVATE);
                            SharedPreferences.Editor editor = mGermany.edit();
                            if (mGermany.contains("Germany")) {
                                if (mGermany.getString("Germany", "").indexOf("1") != -1) {
                                    newInt.putExtra("Pack", "GermanyPack_en.sqlite");
                                    startActivity(newInt);
                                } else {
                                    RateThisApp.showRateDialog(this);
                                }
                                editor.apply();
                            } else {
                                editor.putString("Germany", "0");
                                editor.apply();
                                RateThisApp.showRateDialog(this);
                            }
                        }
                        if (v == findViewById(R.id.fifa)) {
                            newInt.putExtra("Pack", "FIFAPack_en.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.uefa)) {
                            newInt.putExtra("Pack", "UEFAPack_en.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.spain)) {
                            newInt.putExtra("Pack", "SpainPack_en.sqlite");
                            startActivity(newInt);
                        }
                        if (v == findViewById(R.id.italy)) {
                            newInt.putExtra("Pack", "ItalyPack_en.sqlite");
                            startActivity(newInt);
                        }
                    }
                }
                break;
            }
        }

        // Returning true for every action, ACTION_DOWN included, keeps ACTION_UP coming to this
        // listener and stops the image's own click handling.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the rate check repeats whenever the screen becomes visible again,
        // not only on creation.
        RateThisApp.onStart(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main; item selections are left entirely to the default handling.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void click(){

    }
    /**
     * The back key is routed through onBackPressed; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Обработка нажатия назад
            this.onBackPressed();
            // Consuming the key keeps the framework from running its own back handling for the
            // same press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onBackPressed() {
        // LauncherActivity is started before super.onBackPressed() finishes this screen, so back
        // lands on a newly created launcher, which rereads the language and ad settings.
        Intent newInt = new Intent(this, LauncherActivity.class);
        startActivity(newInt);
        super.onBackPressed();
    }
}
