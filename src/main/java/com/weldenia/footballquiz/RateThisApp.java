/*
 * Records every start and the first start time in the "RateThisApp" preferences, then compares
 * them with the Config to decide whether to show a rating dialog. init and setCallback fill static
 * state that all calls share. onStart counts starts, and showRateDialogIfNeeded checks the
 * thresholds and the answered flag before calling showRateDialog. The dialog's buttons notify the
 * optional Callback, and only Rate and No, thanks record an answer that ends the prompting.
 */
package com.weldenia.footballquiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app once Config's days since the first start and number of starts are
 * reached, unless the user has already rated or declined. Rating stores "1" under "Germany" in the
 * "Germany" preferences, which is what opens the Germany pack in MainActivity.
 */
public class RateThisApp {
    private static final String PREFS = "RateThisApp";
    private static final String FIRST_START = "first_start";
    private static final String STARTS = "starts";
    private static final String ANSWERED = "answered";
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Shared by every call; init must set it before showRateDialogIfNeeded, which reads both
     * thresholds from it.
     */
    private static Config config;
    /**
     * May stay null; every button handler checks for null before calling it.
     */
    private static Callback callback;

    public static class Config {
        final int days;
        final int starts;

        public Config(int days, int starts) {
            this.days = days;
            this.starts = starts;
        }
    }

    public interface Callback {
        void onYesClicked();
        void onNoClicked();
        void onCancelClicked();
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void setCallback(Callback callback) {
        RateThisApp.callback = callback;
    }

    /** Stores the time of the first start once, and counts every start. */
    public static void onStart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the first start ever writes the time, so later starts never move it and the day
        // count keeps growing.
        if (!prefs.contains(FIRST_START)) {
            editor.putLong(FIRST_START, System.currentTimeMillis());
        }
        // A missing count reads as 0, so the very first call stores 1.
        editor.putInt(STARTS, prefs.getInt(STARTS, 0) + 1);
        editor.apply();
    }

    public static void showRateDialogIfNeeded(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Whole days, truncated: a first start 3 days and 5 hours ago gives 3. With no stored
        // first start the default is now, which gives 0 days.
        long days = (System.currentTimeMillis() - prefs.getLong(FIRST_START, System.currentTimeMillis())) / DAY;
        // All three must hold. With a Config of 3 days and 5 starts, 4 starts after 10 days still
        // shows nothing.
        if (!prefs.getBoolean(ANSWERED, false) && days >= config.days && prefs.getInt(STARTS, 0) >= config.starts) {
            showRateDialog(context);
        }
    }

    public static void showRateDialog(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Any stored language containing "ru" picks the Russian texts; a missing value reads as
        // empty and picks English.
        boolean ru = context.getSharedPreferences("Language", Context.MODE_PRIVATE).getString("language", "").indexOf("ru") != -1;
        new AlertDialog.Builder(context)
                .setTitle(ru ? "Оцените приложение" : "Rate this app")
                .setMessage(ru ? "Оцените приложение, и откроется пак Германии!" : "Rate the app and the Germany pack opens!")
                .setPositiveButton(ru ? "Оценить" : "Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onYesClicked();
                        // Rating and declining both set answered, which stops
                        // showRateDialogIfNeeded for good.
                        prefs.edit().putBoolean(ANSWERED, true).apply();
                        // Written before startActivity, so the unlock is recorded before the store
                        // is opened.
                        context.getSharedPreferences("Germany", Context.MODE_PRIVATE).edit().putString("Germany", "1").apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(ru ? "Нет, спасибо" : "No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) callback.onNoClicked();
                        prefs.edit().putBoolean(ANSWERED, true).apply();
                    }
                })
                .setNeutralButton(ru ? "Позже" : "Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is stored here, so answered stays unset and the next start that
                        // meets the thresholds shows the dialog again.
                        if (callback != null) callback.onCancelClicked();
                    }
                })
                // Cancelling counts as later: the dialog comes back on a later start.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) callback.onCancelClicked();
                    }
                })
                .show();
    }
}
