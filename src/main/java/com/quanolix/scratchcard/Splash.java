/*
 * Checks at start-up whether the daily counters need refilling, then hands over to MainAct.
 * onCreate sets PrizeRandom.maxReward from the coin balance and formats today as dd-MMM-yyyy.
 * checkInternetAndStart then either runs checkDailyReset or shows a retry dialog that repeats the
 * check until a network is found. checkDailyReset stores today, refills the counters on the first
 * run or on a later day, and after four seconds starts MainAct and finishes.
 */
package com.quanolix.scratchcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.ConfigPrefs;
import common.base.app.PrizeRandom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Splash extends AppCompatActivity {
    public Context context;
    public String currentDate;
    public AppPrefs coinPrefs;
    public SimpleDateFormat dateFormat;
    public Date todayDate,  pastDate = null;
    public ConfigPrefs configPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context = Splash.this;
        configPrefs = new ConfigPrefs(context);
        coinPrefs = new AppPrefs(this);
        // A balance above 1000 up to 1500 sets maxReward to 10, and above 1500 sets it to 0; at
        // 1000 or below it is left unchanged.
        if (coinPrefs.getCoins() > 1000 && coinPrefs.getCoins() <= 1500) {
            PrizeRandom.maxReward = 10;
        } else if (coinPrefs.getCoins() > 1500) {
            PrizeRandom.maxReward = 0;
        }
        Date date = Calendar.getInstance().getTime();
        // The same formatter later parses the stored dates, so they must use this pattern to be
        // compared.
        dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = dateFormat.format(date);

        checkInternetAndStart();
    }


    public void checkDailyReset() {

        coinPrefs.editor.putString("currdate", currentDate);
        coinPrefs.editor.commit();
        // Total_creatch is set to 10 on every launch that gets this far, whatever the date check
        // decides.
        configPrefs.prefs.edit().putInt("Total_creatch",10).apply();
        try {
            todayDate = dateFormat.parse(coinPrefs.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            // On the first run pastdate is absent, so parsing "" throws and pastDate stays null.
            // This never reaches compareTo, because the first-run branch below is taken instead.
            pastDate = dateFormat.parse(coinPrefs.prefs.getString("pastdate", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Refill the daily counters on first run or when the stored date is older than today
        if (!coinPrefs.prefs.getBoolean("Isdatecheck", false)) {
            // First run: pastdate becomes today and, when it matches the current date, every daily
            // counter is filled. Isdatecheck is set so later launches take the date comparison.
            coinPrefs.editor.putString("pastdate", currentDate);
            coinPrefs.editor.commit();

            if (coinPrefs.getCurrentDate().contentEquals(coinPrefs.prefs.getString("pastdate", ""))) {

                coinPrefs.setCardCount(configPrefs.getMaxCards());
                coinPrefs.setWinCount(configPrefs.getMaxCards());
                coinPrefs.editor.putInt("share_ccount", 5);
                coinPrefs.editor.commit();
                coinPrefs.setSharePluseCount(0);
                coinPrefs.editor.putBoolean("Isdatecheck", true);
                coinPrefs.editor.commit();
                coinPrefs.editor.putBoolean("IsVideoOver", true);
                coinPrefs.editor.commit();
                configPrefs.setDailyBonusAvailable(true);
                configPrefs.prefs.edit().putString("Inter_click","false").apply();
                configPrefs.prefs.edit().putString("Bnrclik","false").apply();
                coinPrefs.editor.putBoolean("IS_SECONDShare", true);
                coinPrefs.editor.commit();

            }
        } else if (todayDate.compareTo(pastDate) > 0) {

            // Runs when today is a later day than pastdate. Comparing parsed Dates rather than
            // dd-MMM-yyyy strings keeps the order by calendar across months, and a second launch
            // on the same day compares equal and changes nothing.
            coinPrefs.setCardCount(configPrefs.getMaxCards());
            coinPrefs.setWinCount(configPrefs.getMaxCards());
            coinPrefs.editor.putInt("share_ccount", 5);
            coinPrefs.editor.commit();
            coinPrefs.setSharePluseCount(0);
            configPrefs.prefs.edit().putString("Inter_click","false").apply();
            configPrefs.setDailyBonusAvailable(true);
            configPrefs.prefs.edit().putString("Bnrclik","false").apply();
            // pastdate moves to today after the refill, so the next launch on the same day
            // compares equal.
            coinPrefs.editor.putString("pastdate", coinPrefs.getCurrentDate());
            coinPrefs.editor.commit();
            coinPrefs.editor.putBoolean("IsVideoOver", true);
            coinPrefs.editor.commit();

        }
        // The hand-off is scheduled only here, so without a network the splash waits on the
        // dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, MainAct.class));
                finish();
            }
        }, 4000);

    }

    public void checkInternetAndStart() {
        if (isNetworkAvailable()) {
            checkDailyReset();
        } else {
            // The dialog cannot be cancelled, so Try Again is the only way on; each press
            // dismisses it and repeats the check, opening a new dialog if still offline.
            final Dialog dialog = new Dialog(Splash.this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.coinsave);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button button = (Button) dialog.findViewById(R.id.savemoney);
            button.setText("Try Again");
            TextView textView = (TextView) dialog.findViewById(R.id.msg);
            textView.setText("please check your internet connection");
            dialog.show();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    checkInternetAndStart();
                }
            });

        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
