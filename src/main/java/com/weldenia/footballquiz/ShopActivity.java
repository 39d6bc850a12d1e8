/*
 * Labels its two buttons from the stored language in onCreate. A finished touch on either button
 * becomes one billing flow: onTouch picks the SKU and the preferences file and key, and buy hands
 * the SKU to the helper and writes into that file and key from the completion callback. The ru
 * flag set in onCreate also picks the language of the failure toast.
 */
package com.weldenia.footballquiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.weldenia.footballquiz.util.IabHelper;

/**
 * Shop screen: buys premium ("Premium"/"isPremium", every subpack opens) and turning ads off
 * ("Ads"/"AdsDisabled", the banner is hidden) through the billing helper. Only a successful
 * purchase stores "1"; a failed one shows a toast.
 */
public class ShopActivity extends AppCompatActivity implements View.OnTouchListener {
    static final String SKU_PREMIUM = "com.weldenia.premium";
    /**
     * Package-private, so tests can call setPaid on the same helper this activity uses for every
     * purchase.
     */
    IabHelper mHelper = new IabHelper();
    boolean ru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar4);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Read once here; a language change made while the shop is open only takes effect the next
        // time onCreate runs.
        ru = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE).getString("language", "").indexOf("ru") != -1;
        ((Button) findViewById(R.id.premium)).setText(ru ? "Купить премиум" : "Buy premium");
        ((Button) findViewById(R.id.no_ads)).setText(ru ? "Отключить рекламу" : "Disable ads");
        ((Button) findViewById(R.id.premium)).setOnTouchListener(this);
        ((Button) findViewById(R.id.no_ads)).setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP means each touch starts at most one flow, when the finger
        // lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == findViewById(R.id.premium)) {
                buy(SKU_PREMIUM, "Premium", "isPremium");
            }
            if (v == findViewById(R.id.no_ads)) {
                buy(LauncherActivity.SKU_ADS_DISABLE, "Ads", "AdsDisabled");
            }
        }
        // Returning true consumes every event on both buttons, so the buttons' own touch handling
        // never sees them.
        return true;
    }

    private void buy(String sku, final String prefsName, final String key) {
        mHelper.launchPurchaseFlow(sku, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(boolean success, String sku) {
                if (success) {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences(prefsName, MODE_PRIVATE);
                    // Written only on success, so a failed purchase leaves any earlier value, such
                    // as "0", in place.
                    prefs.edit().putString(key, "1").apply();
                } else {
                    Toast.makeText(getApplicationContext(), ru ? "Покупка не удалась" : "The purchase failed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
