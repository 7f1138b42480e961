/*
 * Runs one scratch-card round: the prize is drawn when the screen opens and added to the stored
 * coin balance when the collect area is tapped. The int extra "value" picks the mode: 1 counts
 * cards with AppPrefs' card count and 2 with its win count, while any other value draws no prize
 * and sets no scratch listener. Once more than 70% of the cover is scratched off, the listener
 * reveals the prize and sets winState to the mode. The collect click then runs the matching redeem
 * method, which adds winAmount to the coins and spends one card.
 */
package com.quanolix.scratchcard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.AppUtils;
import common.base.app.ConfigPrefs;
import common.base.app.DbHelper;
import common.base.app.NativeAdHandler;
import common.base.app.PrizeRandom;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.github.jinatonic.confetti.CommonConfetti;

import in.myinnos.androidscratchcard.ScratchCard;

public class ScratchcardActivity extends AppCompatActivity {
    /**
     * Prize drawn by applyCoinMode or applyCardMode; stays 0 when the chosen counter is already
     * empty.
     */
    public int winAmount = 0;
    public int totalWon = 0;
    public int remainingWin = 0;
    /**
     * 0 means nothing to collect, 1 a coin-mode prize waiting and 2 a card-mode prize; set by the
     * scratch listeners and cleared by the collect click.
     */
    public int winState = 0;
    public Context context;
    public TextView winText, totalCoinText, messageText;
    public ScratchCard scratchCard;
    public RelativeLayout mainLayout, winLayout, collectLayout;
    public AppPrefs coinPrefs;
    public DbHelper dbHelper;
    public ConfigPrefs configPrefs;
    public ImageView backButton;
    public LinearLayout containerLayout;

    /**
     * Plays a one-off effect for the collect click: a new view is added over the activity content
     * root and set up, and the passed view is only handed to its last call.
     */
    public void showConfetti(ViewGroup view) {
        final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        final e.a.a.e.a_2 confettiView = new e.a.a.e.a_2(this);
        // MATCH_PARENT in both directions makes the added view cover the whole content area, not
        // just the passed view.
        contentView.addView(confettiView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        confettiView.setParticleRadius(5f);

        e.a.a.a.a_2 effector = new e.a.a.a.a_2(null);
        effector.s = 1000;
        effector.o = 0.0F;
        effector.p = 0.0F;
        confettiView.setEffector(effector);

        confettiView.setBloomListener(new e.a.a.b.a_2() {
        });
        confettiView.a(view);
    }


    @Override
    public void onBackPressed() {
        AppUtils.reset();
        finish();
        startActivity(new Intent(this, MainAct.class));
        if (MainAct.interstitialAd.isAdLoaded()) {
            MainAct.interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchcardactivity);

        containerLayout = (LinearLayout) findViewById(R.id.l2);
        AudienceNetworkAds.initialize(this);
        // Offline, the container keeps its layout visibility; it is only forced visible when a
        // network is present.
        if (isNetworkAvailable()) {
            containerLayout.setVisibility(View.VISIBLE);

        }
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        ImageView freeImage = (ImageView) findViewById(R.id.imgfree);

        // Any exception during ad setup is printed and swallowed, so the rest of the screen is
        // still built.
        try {
            NativeAd nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
            nativeAd.setAdListener(new NativeAdHandler(this,nativeAd,freeImage,nativeAdContainer));

            // Initiate a request to load an ad.
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainLayout = (RelativeLayout) findViewById(R.id.rel_main);
        winLayout = (RelativeLayout) findViewById(R.id.rel_win);
        collectLayout = (RelativeLayout) findViewById(R.id.rel_collect);
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confetti plays on every tap, even when winState is 0 and nothing is credited.
                showConfetti(collectLayout);
                // Credits the revealed prize once; a second click finds winState cleared.
                if (winState == 1) {
                    redeemCoinCard();
                } else if (winState == 2) {
                    redeemCard();
                }
                // Only a tap that had a prize pending pulses the chips image.
                if (winState != 0) {
                    animateChips();
                }
                winState = 0;
            }
        });

        context = ScratchcardActivity.this;
        coinPrefs = new AppPrefs(context);
        configPrefs = new ConfigPrefs(this);
        totalCoinText = (TextView) findViewById(R.id.txt_total_coin);
        winText = (TextView) findViewById(R.id.textViewWin);
        scratchCard = (ScratchCard) findViewById(R.id.scratchCard);
        messageText = (TextView) findViewById(R.id.txtmsg);

        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        dbHelper = new DbHelper(ScratchcardActivity.this);
        // Defaults to 0 when the extra is missing, which matches neither mode, so no prize is
        // drawn and no scratch listener is set.
        int mode = getIntent().getIntExtra("value", 0);
        // Runs only after all views and prefs are bound, because both mode methods read coinPrefs
        // and write to these views.
        if (mode == 1) {
            applyCoinMode();
        }
        if (mode == 2) {
            applyCardMode();
        }

    }

    /**
     * Draws the coin-mode prize from a range that narrows as the balance grows, sets the scratch
     * listener and fills the balance and cards-left labels.
     */
    public void applyCoinMode() {
        // With no cards left, the out-of-cards message is shown and winAmount keeps its current
        // value, 0 on a fresh screen.
        if (coinPrefs.getCardCount() == 0) {
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        } else {
            // Bands: above 1000 up to 2000 uses (0, 7), above 2000 up to 3000 (0, 5), above 3000
            // up to 3500 (0, 2), above 3500 (0, 1), and 1000 or less (0, 12). For example, 2500
            // coins draw from (0, 5), and exactly 1000 falls through to (0, 12).
            if (coinPrefs.getCoins() > 1000 && coinPrefs.getCoins() <= 2000) {
                winAmount = PrizeRandom.randomBetween(0, 7);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 2000 && coinPrefs.getCoins() <= 3000) {
                winAmount = PrizeRandom.randomBetween(0, 5);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 3000 && coinPrefs.getCoins() <= 3500) {
                winAmount = PrizeRandom.randomBetween(0, 2);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 3500) {
                winAmount = PrizeRandom.randomBetween(0, 1);
                winText.setText(winAmount + "");
            } else {
                winAmount = PrizeRandom.randomBetween(0, 12);
                winText.setText(winAmount + "");
            }

        }

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // Past 70% revealed, the cover is hidden and the card count is checked again, so
                // an empty count opens the out-of-cards dialog instead of a prize.
                if (visiblePercent > 0.7) {
                    scratchCard.setVisibility(View.GONE);
                    if (coinPrefs.getCardCount() != 0) {

                        // The burst starts at the centre of the main layout; a 1080 by 1920 layout
                        // gives 540, 960.
                        int startX = mainLayout.getWidth() / 2;
                        int startY = mainLayout.getHeight() / 2;
                        int contrastColors[] = {
                                Color.RED,
                                Color.GRAY,
                                Color.BLUE
                        };
                        CommonConfetti.explosion(mainLayout, startX, startY, contrastColors).oneShot();
                        winLayout.setVisibility(View.VISIBLE);
                        TextView textViewWinAmount = (TextView) findViewById(R.id.txt_win1);
                        textViewWinAmount.setText("" + winAmount);
                        // Tells the collect click to call redeemCoinCard.
                        winState = 1;
                    } else {
                        showSaveDialog();
                    }


                }
            }
        });


        // These labels show the count before this round's card is spent; redeemCoinCard refreshes
        // them after collecting.
        totalCoinText.setText(" " + coinPrefs.getCoins());
        TextView textViewdaily = (TextView) findViewById(R.id.txtCopanTotal);
        String dailyspin = coinPrefs.getCardCount() + "";
        textViewdaily.setText("आज के लिए आपके पास " + dailyspin + " कूपन हे !");
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }

    /**
     * Same flow as applyCoinMode, but driven by the win count and ending with winState 2. The only
     * change in the draw is the band above 3000 up to 3500, which uses (0, 3) instead of (0, 2).
     */
    public void applyCardMode() {
        if (coinPrefs.getWinCount() == 0) {
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        } else {
            if (coinPrefs.getCoins() > 1000 && coinPrefs.getCoins() <= 2000) {
                winAmount = PrizeRandom.randomBetween(0, 7);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 2000 && coinPrefs.getCoins() <= 3000) {
                winAmount = PrizeRandom.randomBetween(0, 5);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 3000 && coinPrefs.getCoins() <= 3500) {
                winAmount = PrizeRandom.randomBetween(0, 3);
                winText.setText(winAmount + "");
            } else if (coinPrefs.getCoins() > 3500) {
                winAmount = PrizeRandom.randomBetween(0, 1);
                winText.setText(winAmount + "");

            } else {
                winAmount = PrizeRandom.randomBetween(0, 12);
                winText.setText(winAmount + "");
            }

        }

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                if (visiblePercent > 0.7) {
                    scratchCard.setVisibility(View.GONE);
                    // Checks the win count, not the card count, so each mode spends only its own
                    // counter.
                    if (coinPrefs.getWinCount() != 0) {
                        int startX = mainLayout.getWidth() / 2;
                        int startY = mainLayout.getHeight() / 2;
                        int contrastColors[] = {
                                Color.RED,
                                Color.GRAY,
                                Color.BLUE
                        };
                        CommonConfetti.explosion(mainLayout, startX, startY, contrastColors).oneShot();
                        winLayout.setVisibility(View.VISIBLE);
                        TextView textViewWinAmount = (TextView) findViewById(R.id.txt_win1);
                        textViewWinAmount.setText("" + winAmount);
                        winState = 2;
                    } else {
                        showSaveDialog();
                    }


                }
            }
        });


        totalCoinText.setText(" " + coinPrefs.getCoins());
        TextView textViewdaily = (TextView) findViewById(R.id.txtCopanTotal);
        String dailyspin = coinPrefs.getWinCount() + "";
        textViewdaily.setText("आज के लिए आपके पास " + dailyspin + " कूपन हे !");
        scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
    }


    /**
     * Shows the out-of-cards notice. Back presses and outside taps cannot cancel it, so its button
     * is the only way out, and that button leaves through onBackPressed to MainAct.
     */
    public void showSaveDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.coinsave, null);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();

        final Button savemoney = (Button) dialogView.findViewById(R.id.savemoney);
        savemoney.setText("OK");
        final TextView textView = (TextView) dialogView.findViewById(R.id.msg);
        textView.setText("आपके खाते में स्क्रैच समाप्त हो गई हे. कल आपको नई स्क्रैच कार्ड दिए जायेंगे।");
        savemoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                onBackPressed();
                if (MainAct.interstitialAd.isAdLoaded()) {
                    MainAct.interstitialAd.show();
                }

            }
        });

        dialog.show();

    }

    /**
     * Credits winAmount, spends one card from the card count and refreshes the labels. A count of
     * 0, or one above ConfigPrefs' maximum, is cleared to 0 instead, and the out-of-cards message
     * is shown with no coins added.
     */
    public void redeemCoinCard() {

        if (coinPrefs.getCardCount() > configPrefs.getMaxCards() || coinPrefs.getCardCount() == 0) {
            coinPrefs.setCardCount(0);
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        } else {

            // Both branches store the old balance plus winAmount; the second needs no addition
            // because the balance is 0. For example, 120 coins and a prize of 5 store and show
            // 125.
            if (coinPrefs.getCoins() != 0) {
                totalWon = winAmount + coinPrefs.getCoins();
                coinPrefs.setCoins(totalWon);
                totalCoinText.setText(totalWon + "");
            } else {

                coinPrefs.setCoins(winAmount);
                totalCoinText.setText(winAmount + "");
            }
            // For example, 4 cards left become 3, written back before the label is rebuilt from
            // the stored value.
            remainingWin = coinPrefs.getCardCount() - 1;
            coinPrefs.setCardCount(remainingWin);
            TextView textViewdaily = (TextView) findViewById(R.id.txtCopanTotal);
            String dailyspin = coinPrefs.getCardCount() + "";
            textViewdaily.setText("आज के लिए आपके पास " + dailyspin + " कूपन हे !");
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
        }


    }

    /**
     * Mirrors redeemCoinCard for card mode: the same validity check, credit and decrement, applied
     * to the win count instead of the card count.
     */
    public void redeemCard() {


        if (coinPrefs.getWinCount() > configPrefs.getMaxCards() || coinPrefs.getWinCount() == 0) {
            coinPrefs.setWinCount(0);
            messageText.setText("आपके खाते में स्क्रैच समाप्त हो गई हे.");
            winText.setText("");
        } else {

            if (coinPrefs.getCoins() != 0) {
                totalWon = winAmount + coinPrefs.getCoins();
                coinPrefs.setCoins(totalWon);
                totalCoinText.setText(totalWon + "");
            } else {

                coinPrefs.setCoins(winAmount);
                totalCoinText.setText(winAmount + "");
            }
            // The win count drops by one, for example from 10 to 9, and the label shows the stored
            // result.
            remainingWin = coinPrefs.getWinCount() - 1;
            coinPrefs.setWinCount(remainingWin);
            TextView textViewdaily = (TextView) findViewById(R.id.txtCopanTotal);
            String dailyspin = coinPrefs.getWinCount() + "";
            textViewdaily.setText("आज के लिए आपके पास " + dailyspin + " कूपन हे !");
            scratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.card));
        }

    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and this returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Pulses the chips image for 700 ms with a repeat count of 2.
     */
    public void animateChips() {
        View targetView = findViewById(R.id.img_chips);
        YoYo.with(Techniques.Pulse)
                .duration(700)
                .repeat(2)
                .playOn(targetView);
    }

}
