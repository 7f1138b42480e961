/*
 * Main menu screen that shows the coin balance, opens the game screens, and pays the daily, share
 * and store-page bonuses. onCreate must run first, because it builds the stores, the database
 * helper, the views and the static interstitial that the handlers use. Balances live in AppPrefs
 * and flags in ConfigPrefs. Non-zero payouts are also logged through DbHelper.addTransaction with
 * a timestamp from getCurrentTimestamp. The share reward needs two steps: shareApp raises
 * sharePending and starts a six-second timer that raises shareTimerDone, and a later onResume pays
 * only once both are true.
 */
package com.quanolix.scratchcard;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AlarmReceiver;
import common.base.app.AppPrefs;
import common.base.app.ConfigPrefs;
import common.base.app.DbHelper;
import common.base.app.PrizeRandom;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The suppression covers the whole class, so lint stays quiet about the intent flag combinations
 * and other constant arguments in every method below.
 */
@SuppressLint("WrongConstant")
public class MainAct extends AppCompatActivity {
    /**
     * Opens ScratchcardActivity with extra "value" 1, while the diamond button opens the same
     * screen with 2.
     */
    public Button scratchToWinButton;
    public Button dailyBonusButton, shareToEarnButton, transactionButton, withdrawalButton;

    /**
     * bonusStore holds the daily_bouns flag and the pending and claimed bonus state. coinStore
     * holds the balance and the two share counters that onResume compares.
     */
    public ConfigPrefs bonusStore;
    public AppPrefs coinStore;
    public TextView totalCoinText;
    /**
     * Set to this activity in onCreate and read by showRewardDialog and rateApp, so both fail if
     * called before onCreate.
     */
    public Context context;
    /**
     * Static, so every instance shares one ad. Each onCreate replaces it through
     * initInterstitialAd.
     */
    public static InterstitialAd interstitialAd;
    public DbHelper dbHelper;
    /**
     * Holds the last share payout, which showMessageDialog appends to its text. The daily bonus
     * uses a local variable of the same name and never touches this field.
     */
    public int reward = 0;
    /**
     * Set by shareApp before it sends any intent, and cleared by onResume once it pays or refuses.
     */
    public boolean sharePending = false;
    /**
     * Set only by the shareApp timer after six seconds. If the user comes back sooner, onResume
     * skips the payout and a later resume pays instead.
     */
    public boolean shareTimerDone = false;

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are cleared before the payout, so a second resume cannot pay the same share
        // again.
        if (sharePending && shareTimerDone) {
            sharePending = false;
            shareTimerDone = false;
            if (coinStore.prefs.getInt("share_ccount", 10) != coinStore.prefs.getInt("sharepluse_count", 10)) {
                coinStore.setSharePluseCount(coinStore.prefs.getInt("sharepluse_count", 10) + 1);
                // Either bound may come out, so a share can pay zero. A zero result still adds to
                // the counter and still shows the dialog, which reads this field for its text.
                reward = PrizeRandom.randomBetween(0, PrizeRandom.maxReward);
                // Zero payouts are not logged as transactions, though the zero is still added to
                // the balance below.
                if (reward != 0) {
                    dbHelper.addTransaction("Share App Reward", reward + "", getCurrentTimestamp(), "", "no");
                }
                coinStore.setCoins(coinStore.getCoins() + reward);
                // Writes IS_SECONDShare as false and commits the pending edits on coinStore's
                // editor.
                coinStore.editor.putBoolean("IS_SECONDShare", false);
                coinStore.editor.commit();
                showMessageDialog("Share App Reward is  ");
            } else {
                Toast.makeText(MainAct.this, "Today Share Limit Over..!",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every resume, so balance changes made in other screens show once the user
        // returns.
        totalCoinText.setText(coinStore.getCoins() + "");

    }

    /**
     * Formats the current time as day/month/year with a 12-hour clock and an AM/PM marker in the
     * device's default locale. A new formatter is made per call, so no formatter state is shared
     * between callers.
     */
    public static String getCurrentTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        return sdf.format(date);
    }

    /**
     * Non-cancelable dialog on the scratchlost layout whose only button refreshes the balance and
     * closes it. onResume passes "Share App Reward is  " and reward 7, which displays as "Share
     * App Reward is  7".
     */
    public void showMessageDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view = getLayoutInflater().inflate(R.layout.scratchlost, null);

        builder.setView(view);
        builder.setCancelable(false);

        Button btnwatchvideo = view.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialog = builder.create();
        TextView txtmsg = (TextView) view.findViewById(R.id.txtmsg);
        // The reward field is read when the dialog is built, so it must be set before this call.
        txtmsg.setText(msg + "" + reward);
        btnwatchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalCoinText.setText(coinStore.getCoins() + "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Dialog on the scratchlost layout that shows msg. Its button runs one of two actions. With
     * requestCode 111 it opens the store page and later offers a follow-up bonus. With any other
     * code it adds bonusReward to the balance and logs it under receivedSource when non-zero.
     */
    public void showRewardDialog(String msg, final String receivedSource, final int bonusReward, final int requestCode) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view = getLayoutInflater().inflate(R.layout.scratchlost, null);

        builder.setView(view);
        builder.setCancelable(false);

        Button btnwatchvideo = view.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialog = builder.create();
        TextView txtmsg = view.findViewById(R.id.txtmsg);
        txtmsg.setText(msg);
        btnwatchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The interstitial is shown only if it has finished loading, and this happens
                // before the store opens or coins are credited.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                // 111 opens the store page, any other code credits the reward
                if (requestCode == 111) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    // With a positive balance, both the pending and the claimed flags are set at
                    // once.
                    if (coinStore.getCoins() > 0) {
                        bonusStore.setBonusPending(true);
                        bonusStore.setBonusClaimed(true);
                    }

                    // After five seconds on the main thread's handler, a second dialog with code
                    // 222 offers 15 coins if the balance is positive and 50 otherwise. The coins
                    // are credited only when its button is pressed. For example, at balance 0 the
                    // second dialog shows 50, and pressing it brings the balance to 50.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (coinStore.getCoins() > 0) {
                                bonusStore.setBonusPending(true);
                                showRewardDialog("Your Bouns Earned : 15", "Your Bouns Earned 15", 15, 222);
                            } else {
                                bonusStore.setBonusClaimed(true);
                                showRewardDialog("Your Bouns Earned : 50", "Your Bouns Earned",50,222);
                            }
                        }
                    }, 5000);

                } else {
                    // reward
                    coinStore.setCoins(coinStore.getCoins() + bonusReward);
                    // Skips logging zero rewards, such as the refused daily bonus, which still
                    // passes through the add above with 0.
                    if (bonusReward != 0) {
                        dbHelper.addTransaction(receivedSource, bonusReward + "", getCurrentTimestamp(), "", "no");
                    }
                    totalCoinText.setText(coinStore.getCoins() + "");
                }
            }
        });
        dialog.show();
    }

    /**
     * Replaces the default back behaviour, so back never closes the screen directly and always
     * goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The interstitial is created before any handler is registered, since every handler calls
        // isAdLoaded on it. context and the stores are set before the balance is first written to
        // the view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        initInterstitialAd();
        context = MainAct.this;
        bonusStore = new ConfigPrefs(this);
        coinStore = new AppPrefs(this);
        dbHelper = new DbHelper(this);
        scratchToWinButton = (Button) this.findViewById(R.id.liner_scratchToWin);
        dailyBonusButton = (Button) this.findViewById(R.id.liner_Daily_Bouns);
        shareToEarnButton = (Button) this.findViewById(R.id.liner_share_to_earn);
        transactionButton = (Button) this.findViewById(R.id.liner_tranction);
        withdrawalButton = (Button) this.findViewById(R.id.liner_withdrawal);
        totalCoinText = (TextView) this.findViewById(R.id.txt_total_coin);
        totalCoinText.setText(coinStore.getCoins() + "");
        // Opens the same scratch screen as scratchToWinButton but with extra "value" 2. The ad is
        // shown after startActivity.
        Button diamond = (Button) findViewById(R.id.diamond);
        diamond.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainAct.this, ScratchcardActivity.class);
                intent.putExtra("value", 2);
                startActivity(intent);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        // Opens PlayActivity and shows the interstitial if it is loaded.
        Button play = (Button) findViewById(R.id.b1);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(MainAct.this, PlayActivity.class));
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        // Goes straight to rateApp, which changes no bonus flags and shows no ad.
        Button rateuss = (Button) findViewById(R.id.rate);
        rateuss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                rateApp();
            }
        });

        this.scratchToWinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainAct.this, ScratchcardActivity.class);
                intent.putExtra("value", 1);
                startActivity(intent);
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // Opens Transaction and shows the interstitial if it is loaded.
        this.transactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainAct.this.context, Transaction.class));
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // Pays 10 coins when the daily_bouns flag is true and clears that flag with
        // setDailyBonusAvailable(false). Otherwise it shows the fixed message with reward 0. Both
        // cases use code 222, so the dialog takes its credit branch, and a 0 reward leaves the
        // balance unchanged and logs nothing.
        this.dailyBonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "";
                String rcvRewardSource = "";
                int reward = 0;
                if (bonusStore.prefs.getBoolean("daily_bouns", false)) {
                    reward = 10;
                    rcvRewardSource = "Daily Bouns Earned";
                    msg = "Daily Bouns Earned is " + reward;
                    bonusStore.setDailyBonusAvailable(false);
                } else {
                    msg = "\u0906\u091c \u0915\u093e \u092c\u094b\u0928\u0938 \u092e\u093f\u0932 \u0917\u092f\u093e \u0939\u0947\u0964  \u0915\u0932 \u0926\u094b\u092c\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930\u0947 \u0964";
                }

                // The local reward declared above shadows the field, so this path never changes
                // the value that showMessageDialog reads.
                showRewardDialog(msg, rcvRewardSource, reward, 222);

            }
        });
        // Sharing only arms the reward; the payout happens in onResume.
        this.shareToEarnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        // Opens DetailWithdraw and shows the interstitial if it is loaded.
        this.withdrawalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainAct.this.context, DetailWithdraw.class));

                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }

            }
        });
        // Runs on every onCreate. The PendingIntent has the same request code and target each
        // time, so AlarmManager replaces the earlier alarm instead of adding another.
        scheduleDailyAlarm();

    }

    /**
     * Schedules a repeating daily broadcast to AlarmReceiver at 21:47 local time. Only the hour
     * and minute are set, so the seconds and milliseconds keep their current values. At 22:10 the
     * time has passed and the first alarm moves to tomorrow; at 21:00 it fires today.
     */
    public void scheduleDailyAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21); // Set hour (e.g., 21 for 9:00 PM)
        calendar.set(Calendar.MINUTE, 47);       // Set minute
        // If the time is already passed, adjust to the next day
        if (calendar.getTime().compareTo(new Date()) < 0) {
            calendar.add(Calendar.DATE, 1);
        }
        // Create an alarm intent
        PendingIntent notificationIntent = PendingIntent.getBroadcast(
                this.getApplicationContext(), 0,
                new Intent(this.getApplicationContext(), AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Set alarm for the specified time
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // getSystemService can return null, in which case no alarm is set.
        if (alarmManager != null) {
            // Repeating alarms are inexact on current Android versions, so delivery can drift from
            // 21:47.
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, // Repeat every day
                    notificationIntent
            );
        }
    }

    /**
     * Non-cancelable exit dialog with three buttons. btnCancel closes the app's task, btn_rate_us
     * opens the store page and marks the bonus claimed, and btnRate_US only dismisses.
     */
    public void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint({"InflateParams", "LocalSuppress"}) View view = getLayoutInflater().inflate(R.layout.exit, null);

        builder.setView(view);
        builder.setCancelable(false);

        Button btncansle = (Button) view.findViewById(R.id.btnCancel);
        Button btnrateus = (Button) view.findViewById(R.id.btnRate_US);
        Button btn_rate_us = (Button) view.findViewById(R.id.btn_rate_us);
        TextView txtmsg = (TextView) view.findViewById(R.id.msg);
        // A fixed message, written as escaped characters, for the exit dialog.
        txtmsg.setText("\u091c\u094b \u0906\u092a\u0915\u094b \u092f\u0947 \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u092a\u0938\u0902\u0926 \u0906\u0908 \u0939\u0948 \u0924\u094b \u0906\u092a \u090f\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0915\u094b 5 \u0938\u094d\u091f\u093e\u0930 \u0926\u0940\u091c\u093f\u092f\u0947...!");
        final AlertDialog dialog = builder.create();

        btncansle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                MainAct.this.finishAffinity();
            }
        });
        btn_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                // Set once the store has been opened, whether or not the user rates.
                bonusStore.setBonusClaimed(true);
            }
        });
        btnrateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Creates the shared interstitial with the placement id from the intersititialid string and
     * starts a load. The listener reloads after an error and after a dismissal, so another load
     * begins after each shown ad and each failure.
     */
    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.intersititialid));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Interstitial ad failed to load
                Log.e("MainAct", "Interstitial ad failed to load: " + error.getErrorMessage());
                // Reloads right away after each failure, with no delay or retry limit.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("MainAct", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
                Log.d("MainAct", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged
                Log.d("MainAct", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("MainAct", "Interstitial ad dismissed.");
                // Loads the next ad once the current one is closed, so a later click may find one
                // ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("MainAct", "Interstitial ad displayed.");
            }

        });

        interstitialAd.loadAd();
    }

    /**
     * Tries the market: scheme first, and if no app handles it, uses the web store address.
     * NO_HISTORY keeps the store out of this task's back stack, and NEW_DOCUMENT with
     * MULTIPLE_TASK opens it in its own task.
     */
    public void rateApp() {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Starts a six-second timer that ticks each second with no tick action, marks a share as
     * pending, and then launches two ACTION_SEND intents one after the other. The first is limited
     * to one fixed package; the second is the same text offered through a chooser. If the first
     * launch throws, for example because that package is absent, the catch also skips the chooser.
     * sharePending is already set by then either way.
     */
    public void shareApp() {

        new CountDownTimer(6000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Runs on the thread that started the timer. It only raises the flag, and the
                // payout waits for the next onResume.
                shareTimerDone = true;
            }
        }.start();
        sharePending = true;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            String shareMessage = "\ud83d\udcf1\ud83d\udcf1\ud83d\udcf1 \u0938\u092d\u0940 \u0938\u094d\u092e\u093e\u0930\u094d\u091f\u092b\u094b\u0928 \u092f\u0942\u091c\u0930 \u0927\u094d\u092f\u093e\u0928 \u0926\u0947 \ud83d\udcf1\ud83d\udcf1\ud83d\udcf1\u0911\u0928\u0932\u093e\u0907\u0928 \u092a\u0948\u0938\u0947 \ud83d\udcb0\u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u092c\u0939\u0941\u0924 \u0939\u0940 \u0938\u0941\u0928\u0939\u0930\u093e \u0905\u0935\u0938\u0930 \u0939\u0948\u0902 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938, \"\u0907\u0938\u0947 \u090f\u0915 \u092c\u093e\u0930 \u091c\u0930\u0942\u0930 \u092a\u095d\u0947\"| \ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47 \ud83c\udf81\ud83c\udf81\ud83c\udf81 Scratch To Win  \u092e\u0947\u0902 \u0906\u092a\u0915\u093e \u0938\u094d\u0935\u093e\u0917\u0924 \u0939\u0948\u0902\ud83c\udf81\ud83c\udf81\ud83c\udf81Scratch To Win \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u0938\u0941\u0928\u0939\u0930\u093e \u092e\u094c\u0915\u093e | Scratch To Win \u0905\u092a\u094d\u092a \u092e\u0947\u0902 \u0906\u092a \u0930\u094b\u091c\u093e\u0928\u093e 400-500 \u0930\u0942\u092a\u090f \u0906\u0938\u093e\u0928\u0940 \u0938\u0947 \u0915\u092e\u093e \u0938\u0915\u0924\u0947 \u0939\u094b | \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 15000 \u0938\u0947 20000 \u0930\u0942\u092a\u090f \u0906\u092a\u0915\u0940 \u0907\u0928\u0915\u092e \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0948\u0902 | Scratch To Win \u0906\u092a\u0915\u094b \u092b\u094d\u0930\u0940 \u092e\u0947\u0902 Cash \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0906\u092a\u0915\u094b \u0930\u094b\u091c\u093e\u0928\u093e \u0905\u092a\u094d\u092a \u092e\u0947\u0902 10 \u092e\u093f\u0928\u091f \u0915\u093e \u0935\u0930\u094d\u0915 \u0915\u0930\u0928\u093e \u0939\u0948\u0902 \u0909\u0938\u0940 \u0915\u0947 \u092a\u0948\u0938\u0947 \u0906\u092a\u0915\u094b \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0924\u094b \u0926\u094b\u0938\u094d\u0924\u094b\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u0947 \u0907\u0938 \u0905\u091a\u094d\u091b\u0947 \u092e\u094b\u0915\u0947 \u0915\u094b \u0917\u0935\u093e\u0902\u092f\u0947 \u0928\u0939\u0940\u0902 \u0914\u0930 \u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0935\u0930\u094d\u0915 \u0938\u094d\u091f\u093e\u0930\u094d\u091f \u0915\u0930 \u0926\u0947|.\n";
            // The appended store link uses a fixed package id rather than getPackageName().
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "app.scratch.card.scratchcardtowin";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            MainAct.this.startActivity(intent);
            Intent intent_body = new Intent(Intent.ACTION_SEND);
            intent_body.setType("text/plain");
            intent_body.putExtra(Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            String shareMessage_body = "\ud83d\udcf1\ud83d\udcf1\ud83d\udcf1 \u0938\u092d\u0940 \u0938\u094d\u092e\u093e\u0930\u094d\u091f\u092b\u094b\u0928 \u092f\u0942\u091c\u0930 \u0927\u094d\u092f\u093e\u0928 \u0926\u0947 \ud83d\udcf1\ud83d\udcf1\ud83d\udcf1\u0911\u0928\u0932\u093e\u0907\u0928 \u092a\u0948\u0938\u0947 \ud83d\udcb0\u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u092c\u0939\u0941\u0924 \u0939\u0940 \u0938\u0941\u0928\u0939\u0930\u093e \u0905\u0935\u0938\u0930 \u0939\u0948\u0902 \u0906\u092a\u0915\u0947 \u092a\u093e\u0938, \"\u0907\u0938\u0947 \u090f\u0915 \u092c\u093e\u0930 \u091c\u0930\u0942\u0930 \u092a\u095d\u0947\"| \ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47 \ud83c\udf81\ud83c\udf81\ud83c\udf81 Scratch To Win  \u092e\u0947\u0902 \u0906\u092a\u0915\u093e \u0938\u094d\u0935\u093e\u0917\u0924 \u0939\u0948\u0902\ud83c\udf81\ud83c\udf81\ud83c\udf81Scratch To Win \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u093e \u090f\u0915 \u0938\u0941\u0928\u0939\u0930\u093e \u092e\u094c\u0915\u093e | Scratch To Win \u0905\u092a\u094d\u092a \u092e\u0947\u0902 \u0906\u092a \u0930\u094b\u091c\u093e\u0928\u093e 400-500 \u0930\u0942\u092a\u090f \u0906\u0938\u093e\u0928\u0940 \u0938\u0947 \u0915\u092e\u093e \u0938\u0915\u0924\u0947 \u0939\u094b | \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 15000 \u0938\u0947 20000 \u0930\u0942\u092a\u090f \u0906\u092a\u0915\u0940 \u0907\u0928\u0915\u092e \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0948\u0902 | Scratch To Win \u0906\u092a\u0915\u094b \u092b\u094d\u0930\u0940 \u092e\u0947\u0902 Cash \u0928\u0939\u0940\u0902 \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0906\u092a\u0915\u094b \u0930\u094b\u091c\u093e\u0928\u093e \u0905\u092a\u094d\u092a \u092e\u0947\u0902 10 \u092e\u093f\u0928\u091f \u0915\u093e \u0935\u0930\u094d\u0915 \u0915\u0930\u0928\u093e \u0939\u0948\u0902 \u0909\u0938\u0940 \u0915\u0947 \u092a\u0948\u0938\u0947 \u0906\u092a\u0915\u094b \u0926\u0947 \u0930\u0939\u093e \u0939\u0948\u0902 \u0924\u094b \u0926\u094b\u0938\u094d\u0924\u094b\u0902 \u092a\u0948\u0938\u0947 \u0915\u092e\u093e\u0928\u0947 \u0915\u0947 \u0907\u0938 \u0905\u091a\u094d\u091b\u0947 \u092e\u094b\u0915\u0947 \u0915\u094b \u0917\u0935\u093e\u0902\u092f\u0947 \u0928\u0939\u0940\u0902 \u0914\u0930 \u0905\u092d\u0940 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947 \u0914\u0930 \u0935\u0930\u094d\u0915 \u0938\u094d\u091f\u093e\u0930\u094d\u091f \u0915\u0930 \u0926\u0947|.\n";
            shareMessage_body = shareMessage_body + "https://play.google.com/store/apps/details?id=" + "app.scratch.card.scratchcardtowin";
            intent_body.putExtra(Intent.EXTRA_TEXT, shareMessage_body);
            // The chooser titled "choose one" lets the user pick any app that accepts plain text.
            MainAct.this.startActivity(Intent.createChooser(intent_body, "choose one"));
        } catch (Exception e) {
            // sharing is best-effort; failures are ignored
        }
    }
}
