/*
 * Runs a timed heart-tapping coin round and the reward dialogs around it. startRound sets the
 * round state and starts a background SpawnTask. While running is true, the task publishes up to
 * ballCount random x positions, and spawnHeart turns each one on the UI thread into a FallingItem
 * added to the items list and the root layout. Each onItemPopped callback updates the counters,
 * removes the item and shows a value label when it scored. After ballCount pops, showWinDialog
 * tears down the round the same way onStop does. showLostDialog either credits coins directly or
 * opens the store page and offers a bonus later.
 */
package com.quanolix.scratchcard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.AppUtils;
import common.base.app.ConfigPrefs;
import common.base.app.CountdownStarter;
import common.base.app.DbHelper;
import common.base.app.ExitClickListener;
import common.base.app.FallingItem;
import common.base.app.LayoutListener;
import common.base.app.PaymentCloseListener;
import common.base.app.RateClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements FallingItem.Listener so each spawned item, created with this activity as its
 * listener, reports back through onItemPopped.
 */
public class GamePlay extends AppCompatActivity implements FallingItem.Listener {
    public AppPrefs coinStore;
    public Context context;
    public DbHelper eventLogger;
    /**
     * False only while a round is active: startRound clears it, and showWinDialog and onStop set
     * it back to true.
     */
    public boolean idle;
    public List<FallingItem> items;
    /**
     * startRound sets this to 1 and then increments it, so every round runs at level 2.
     */
    public int level;
    public int missCount;
    public int poppedCount;
    public ConfigPrefs rewardHelper;
    /**
     * Written on the UI thread and read by the SpawnTask worker thread on each loop pass; volatile
     * makes a false written by showWinDialog or onStop visible to that loop.
     */
    public volatile boolean running;

    public TextView winningText;
    public ViewGroup rootLayout;
    public int ballCount;
    public int screenWidth;
    /**
     * Counts hearts not yet popped for the ballText display; onCreate fills it from ballCount and
     * each pop lowers it.
     */
    public int remaining;
    public TextView ballText;
    public TextView coinText;
    /**
     * Sum of the tags of scored items; tags are 0 or 1, so a 15-ball round yields at most 15.
     */
    public int winTotal;
    public int extraCount;
    public int screenHeight;
    /**
     * Delays are in milliseconds and feed SpawnTask's sleep range; durations are in milliseconds
     * and feed each item's fall time.
     */
    public int minDelay;
    public int baseDelay;
    public int baseDuration;
    public int minDuration;
    public SpawnTask spawnTask;
    public CountDownTimer countdownTimer;
    public int countdownSeconds;

    /**
     * ballCount of 15 sets both how many hearts a round spawns and how many pops end it.
     */
    public GamePlay() {
        remaining = 0;
        idle = true;
        extraCount = 0;
        ballCount = 15;
        baseDelay = 1500;
        baseDuration = 8000;
        minDelay = 500;
        minDuration = 1000;
        countdownSeconds = 5;
        items = new ArrayList<>();
    }

    /**
     * Must run on the UI thread, since it mutates items and the view tree; SpawnTask calls it from
     * onProgressUpdate.
     */
    public void spawnHeart(int xPos) {
        FallingItem iv = new FallingItem(R.drawable.heart, this,90);
        Random rand = new Random();
        // The random 0 or 1 tag becomes the coin value credited to winTotal if the item is scored.
        iv.setTag(rand.nextInt(2));
        this.items.add(iv);
        iv.setX(xPos);
        // The item starts past the bottom of the area measured by screenHeight, offset by its own
        // height.
        iv.setY(this.screenHeight + iv.getHeight());
        this.rootLayout.addView(iv);
        this.rootLayout.invalidate();
        // Fall time drops 1000 ms per level with a floor of minDuration. At level 2 this gives
        // max(1000, 8000 - 2000) = 6000 ms; from level 7 on it is always 1000 ms.
        iv.fall(this.screenHeight, Math.max(this.minDuration, this.baseDuration - (this.level * 1000)));
    }

    @Override
    public void onBackPressed() {
        // AppUtils.reset() runs before PlayActivity is started, and finish() keeps this screen off
        // the back stack.
        AppUtils.reset();
        startActivity(new Intent(this, PlayActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coinearn);
        this.context = this;
        this.rewardHelper = new ConfigPrefs(this);
        this.coinStore = new AppPrefs(this.context);
        this.eventLogger = new DbHelper(this);
        // Until the IsSecondTime preference is true, a non-cancelable dialog is shown, so it
        // closes only through its exit or rate handlers.
        if (!this.coinStore.prefs.getBoolean("IsSecondTime", false)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.ratestart);
            TextView txt_rate = (TextView) dialog.findViewById(R.id.txt_rate);
            ((TextView) dialog.findViewById(R.id.txt_exit)).setOnClickListener(new ExitClickListener(this,dialog));
            txt_rate.setOnClickListener(new RateClickListener(this,dialog));
            dialog.show();
        }
        // remaining is copied from ballCount here, after the constructor defaults, so both start
        // at 15.
        this.remaining = this.ballCount;
        ImageView imgIcon = (ImageView) findViewById(R.id.img_icon);
        this.winningText = (TextView) findViewById(R.id.txt_down);
        this.coinText = (TextView) findViewById(R.id.txt_coin);
        this.ballText = (TextView) findViewById(R.id.txt_ballone);
        this.ballText.setText("" + this.remaining);
        this.coinText.setText("" + this.coinStore.getCoins());
        this.rootLayout = (ViewGroup) findViewById(R.id.activity_main);
        ViewTreeObserver vto = this.rootLayout.getViewTreeObserver();
        // A dead observer cannot take listeners, so the LayoutListener is registered only while
        // the observer is alive.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutListener(this));
        }
        this.rootLayout.setOnClickListener(new AppUtils(this));
        // The timer is kept in a field so onDestroy can cancel it; it runs 5000 ms with 1000 ms
        // ticks.
        this.countdownTimer = new CountdownStarter(this, 5000L, 1000L).start();


        ImageView imgback = (ImageView)findViewById(R.id.back);


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    
    /**
     * Removes each item view and marks it popped before the list is cleared. Setting running to
     * false ends the spawn loop at its next check. cancel(true) interrupts a pending Thread.sleep;
     * the resulting InterruptedException is caught, and the loop then sees running false and
     * exits.
     */
    public void showWinDialog() {
        for (FallingItem item : items) {
            rootLayout.removeView(item);
            item.setPopped(true);
        }
        items.clear();
        running = false;
        idle = true;
        if (spawnTask != null) {
            spawnTask.cancel( true);
            spawnTask = null;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable( false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView( R.layout.dialogpayment);
        TextView txt_title = ((TextView) dialog.findViewById(R.id.txt_title));
        TextView txt_exit =  ((TextView) dialog.findViewById( R.id.txt_exit));
        // The title shows winTotal, which only scored items with tag 1 add to.
        txt_title.setText("congratulations!!" + "  You win " + winTotal+" coin!!");
        txt_exit.setOnClickListener(new PaymentCloseListener(this,dialog));
        dialog.show();
    }

   

    public void startRound() {
        winTotal = 0;
        // Setting level to 1 and then incrementing it means the task's first parameter is 2, so
        // the delay and duration examples below use level 2.
        level = 1;
        missCount = 0;
        idle = false;
        level++;
        spawnTask = new SpawnTask();
        // The task checks running in its loop, so it is set to true before execute.
        // poppedCount is reset after the task is already spawning.
        running = true;
        // The level is passed as the single parameter that doInBackground asserts on.
        spawnTask.execute(level);
        poppedCount = 0;
    }

    
    @Override
    public void onItemPopped(FallingItem item, boolean scored) {
        // The callback's thread is not fixed here, so all work is posted to the UI thread. That
        // keeps every change to items, the views and the counters on one thread.
        runOnUiThread(new Runnable() {
            
            public void run() {
                GamePlay.this.decrementRemaining();
                GamePlay.this.poppedCount++;
                items.remove(item);
                rootLayout.removeView(item);
                if (scored) {
                    final TextView winAmt = new TextView(getApplicationContext());
                    // A scored item with tag 0 adds nothing and shows a red "₹0"; tag 1 adds one
                    // and shows in blue.
                    winTotal += (Integer) item.getTag();
                    winAmt.setText("₹" + item.getTag());
                    winAmt.setTextColor((Integer) item.getTag() != 0 ? Color.BLUE : Color.RED);
                    winAmt.setGravity(Gravity.CENTER);
                    winAmt.setTextSize(15.0f);
                    winAmt.setLayoutParams(new RelativeLayout.LayoutParams(70, 70));
                    winAmt.setX(item.getX());
                    winAmt.setY(item.getY());
                    rootLayout.addView(winAmt);
                    // The label blinks from 0 to 1 over 500 ms and back once, ending at 1000 ms.
                    // The fade-out starts at 500 ms and ends at 1000 ms, after which the label is
                    // removed.
                    new Handler().postDelayed( new Runnable() {
                        
                        public void run() {
                            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(winAmt, "alpha", 1.0f, 0.0f);
                            fadeOut.setDuration(500);
                            // The label leaves the layout once the 500 ms fade has played out.
                            fadeOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    rootLayout.removeView(winAmt);
                                }
                            });
                            fadeOut.start();
                        }
                    }, 500);
                    AlphaAnimation blinkanimation= new AlphaAnimation(0.0f, 1.0f); // Change alpha from invisible to fully visible
                    blinkanimation.setDuration(500); // duration - half a second
                    blinkanimation.setRepeatCount(1); // Play the animation one more time
                    blinkanimation.setRepeatMode(Animation.REVERSE);
                    winAmt.startAnimation(blinkanimation);
                } else {
                    // Misses are counted but still move poppedCount, so a round ends after
                    // ballCount pops whatever the score.
                    GamePlay.this.missCount++;
                }
                // With ballCount 15, the fifteenth pop of any kind opens the win dialog.
                if (GamePlay.this.poppedCount == GamePlay.this.ballCount) {
                    showWinDialog();
                }
            }
        });
    }

    
    // Request code 111 opens the store page and grants a bonus; other codes add the amount to the coins.
    public void showLostDialog(String message, final String eventName, final int amount,  final int requestCode) {
        // A non-cancelable dialog built from the scratchlost layout; its only exit in this code is
        // the button handler.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        View dialoglayout = getLayoutInflater().inflate(R.layout.scratchlost, null);
        dialogBuilder.setView(dialoglayout);
        dialogBuilder.setCancelable(false);
        Button btnplay = (Button) dialoglayout.findViewById(R.id.btnwatchvideo);
        final AlertDialog dialog = dialogBuilder.create();
        ((TextView) dialoglayout.findViewById(R.id.txtmsg)).setText(message);
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                dialog.dismiss();
                // MainAct.interstitialAd is a shared static ad that is shown only when already
                // loaded, before either branch runs.
                if (MainAct.interstitialAd.isAdLoaded()) {
                    MainAct.interstitialAd.show();
                }
                // Request code 111 skips the coin update below and returns early. The bonus comes
                // from the follow-up dialog 5 s later, while this screen is still open, which
                // reuses this method with code 222 to credit 15 or 50 coins.
                if (requestCode == 111) {
                    // The market: URI is tried first; if no app handles it, the web store URL is
                    // opened without the extra flags.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GamePlay.this.getPackageName()));
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        GamePlay.this.startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + GamePlay.this.getPackageName())));
                    }
                    // Both bonus flags are set only when the balance is above zero at the moment
                    // of the click.
                    if (GamePlay.this.coinStore.getCoins() > 0) {
                        GamePlay.this.rewardHelper.setBonusPending(true);
                        GamePlay.this.rewardHelper.setBonusClaimed(true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // onStop finishes this screen once the store opens; a finished screen
                            // can no longer show the follow-up dialog.
                            if (GamePlay.this.isFinishing()) {
                                return;
                            }
                            if (GamePlay.this.coinStore.getCoins() > 0) {
                                GamePlay.this.rewardHelper.setBonusPending(true);
                                GamePlay.this.showLostDialog("Your Bouns Earned : 15", "Your Bouns Earned 15", 15, 222);
                                return;
                            }
                            GamePlay.this.rewardHelper.setBonusClaimed(true);
                            GamePlay.this.showLostDialog("Your Bouns Earned : 50", "Your Bouns Earned", 50, 222);
                        }
                    }, 5000);
                    return;
                }
                // For other codes the amount is added to the stored balance. For example, code 222
                // with amount 15 and a balance of 40 stores 55. An amount of 0 still rewrites the
                // balance but logs no transaction.
                GamePlay.this.coinStore.setCoins(GamePlay.this.coinStore.getCoins() + amount);
                if (amount != 0) {
                    // The amount is stored as text with a timestamp from MainAct, followed by an
                    // empty field and the flag "no".
                    GamePlay.this.eventLogger.addTransaction(eventName, amount+"", MainAct.getCurrentTimestamp(), "", "no");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops its remaining ticks and finish callback from reaching a
        // destroyed activity.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Only the superclass call runs on resume; the round state is not restored.
        super.onResume();
    }

    @Override
    public void onStop() {
        // Repeats showWinDialog's teardown and then calls finish(), so any stop, including one
        // caused by launching the store, ends both the round and this screen.
        super.onStop();
        for (FallingItem item : this.items) {
            this.rootLayout.removeView(item);
            item.setPopped( true);
        }
        this.items.clear();
        this.running = false;
        this.idle = true;
        if (this.spawnTask != null) {
            this.spawnTask.cancel(true);
            this.spawnTask = null;
        }
        finish();
    }

    @SuppressLint({"WrongConstant"})
    public void rateApp() {
        // Uses the same store-opening logic as the request-code-111 branch, but sets no bonus
        // flags and shows no dialog.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName()));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
    }

    /**
     * Runs on the UI thread from onItemPopped; it has no lower bound.
     */
    public void decrementRemaining() {
        this.remaining--;
        this.ballText.setText("" + this.remaining);
    }

    /**
     * AsyncTask whose input is the level and whose progress values are x positions for new hearts.
     */
    public class SpawnTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        public Void doInBackground(Integer... params) {
            // Exactly one parameter is required; any other count throws AssertionError on the
            // worker thread.
            if (params.length != 1) {
                throw new AssertionError("Expected 1 param for current level");
            }
            int currentLevel = params[0];
            // Half of the level-adjusted base delay, floored by minDelay. At level 2: max(500,
            // 1500 - 500) / 2 = 500. The floor keeps max at least 250, so nextInt(max) always gets
            // a positive bound.
            int max = Math.max(GamePlay.this.minDelay, GamePlay.this.baseDelay - ((currentLevel - 1) * 500)) / 2;
            int i = 0;
            // Stops when running turns false or ballCount hearts have been published, so a round
            // spawns at most 15.
            while (GamePlay.this.running && i < GamePlay.this.ballCount) {
                Random rand = new Random();
                // The x position falls in [0, screenWidth - 200). screenWidth is not assigned in
                // this class and must exceed 200 before a round starts, otherwise nextInt throws
                // IllegalArgumentException.
                publishProgress(rand.nextInt(GamePlay.this.screenWidth - 200));
                i++;
                try {
                    // Sleeps in [max, 2 * max) ms, which is 500 to 999 ms at level 2.
                    Thread.sleep(rand.nextInt(max) + max);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        
        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate( progress);
            GamePlay.this.spawnHeart(progress[0]);
        }
    }
}
