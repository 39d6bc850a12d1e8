/*
 * Shows the start screen with play, shop and language images and routes taps on them. On creation
 * it reads the "language" entry of the "Language" preferences, seeding it from the device locale
 * when it is missing, and picks Russian or English drawables for all three images. The language
 * image later toggles that entry and swaps the drawables. It also reads the "AdsDisabled" entry of
 * the "Ads" preferences to either hide the banner or load an ad. On release of a touch, play opens
 * MainActivity and shop opens ShopActivity.
 */
package com.weldenia.footballquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.weldenia.footballquiz.util.IabHelper;

import java.util.Locale;

public class LauncherActivity extends AppCompatActivity implements View.OnTouchListener{

    private static final String TAG = "com.weldenia.footballquiz";
    static final String SKU_ADS_DISABLE = "com.weldenia.disable_ads";
    SharedPreferences mLanguage;
    String base64EncodedPublicKey;
    private GoogleApiClient client;
    IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ((ImageView) findViewById(R.id.play)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.shop)).setOnTouchListener(this);
        ((ImageView) findViewById(R.id.language)).setOnTouchListener(this);
        // The preference file comes from the application context, so every activity reading
        // "Language" sees the same value; MainActivity reads it to choose between _ru and _en pack
        // files.
        mLanguage = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
        SharedPreferences.Editor editor = mLanguage.edit();
        if (mLanguage.contains("language")) {
            // Any stored value containing "ru" counts as Russian; the shown code only ever writes
            // "ru" or "en", so "en" falls to the English drawables.
            if (mLanguage.getString("language", "").indexOf("ru") != -1) {
                ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop_ru));
                ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play_ru));
                ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_ru));
            } else {
                ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop));
                ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play));
                ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_en));
            }
        } else {
            // When nothing is stored yet, the default locale's language name, rendered in that
            // same locale, decides the seed: a Russian device gives "русский" and stores "ru", any
            // other device stores "en". Seeding here makes sure the entry exists for the toggle in
            // onTouch and for MainActivity, both of which do nothing while it is missing.
            if (Locale.getDefault().getDisplayLanguage().indexOf("русский") != -1) {
                editor.putString("language", "ru");
                editor.apply();
                ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop_ru));
                ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play_ru));
                ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_ru));
            } else {
                editor.putString("language", "en");
                editor.apply();
                ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop));
                ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play));
                ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_en));
            }
        }

        DataBaseHelper myDbHelper = new DataBaseHelper(this, "Answers.sqlite");

        SharedPreferences mAds = getApplicationContext().getSharedPreferences("Ads", MODE_PRIVATE);
        SharedPreferences.Editor adsEditor = mAds.edit();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A value containing "1" hides the banner without requesting an ad; anything else,
        // including the "0" seeded below, sends a new ad request each time this activity is
        // created.
        if (mAds.contains("AdsDisabled")) {
            if (mAds.getString("AdsDisabled", "").indexOf("1") != -1) {
                mAdView.setVisibility(View.GONE);

            } else {
                AdRequest adRequest = new AdRequest.Builder()

                        .build();

                mAdView.loadAd(adRequest);
                mAdView.setVisibility(View.VISIBLE);
            }
        } else {
            // Storing "0" makes later creations take the contains branch above, with ads shown.
            adsEditor.putString("AdsDisabled", "0");
            adsEditor.apply();
            AdRequest adRequest = new AdRequest.Builder()

                    .build();

            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            // Only the release of a touch acts. Returning true for every action keeps ACTION_DOWN
            // consumed, which is what makes the view deliver the later ACTION_UP here.
            case MotionEvent.ACTION_UP: {
                // Views are matched by identity against the inflated layout; the three checks are
                // separate ifs, but a view can match only one id.
                if (v == findViewById(R.id.play)) {
                    Intent newInt = new Intent(this, MainActivity.class);
                    startActivity(newInt);
                }
                if (v == findViewById(R.id.shop)) {
                    Intent newInt = new Intent(this, ShopActivity.class);
                    startActivity(newInt);
                }
                // Toggles the language: "ru" becomes "en" and anything else becomes "ru", and all
                // three drawables are swapped to match before the new value is stored. A missing
                // entry leaves everything unchanged, though onCreate always seeds one.
                if (v == findViewById(R.id.language)) {
                    mLanguage = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mLanguage.edit();
                    if (mLanguage.contains("language")) {
                        if (mLanguage.getString("language", "").indexOf("ru") != -1) {
                            ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop));
                            ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play));
                            ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_en));
                            editor.putString("language", "en");
                            editor.apply();

                        } else {
                            ((ImageView) findViewById(R.id.shop)).setBackground(getResources().getDrawable(R.drawable.shop_ru));
                            ((ImageView) findViewById(R.id.play)).setBackground(getResources().getDrawable(R.drawable.play_ru));
                            ((ImageView) findViewById(R.id.language)).setBackground(getResources().getDrawable(R.drawable.language_ru));
                            editor.putString("language", "ru");
                            editor.apply();
                        }
                    }
                }

            }

        }
        return true;
    }


}
