/*
 * Shows the stored coin balance and one card that, when tapped, opens GamePlay with mode "1" and
 * the game_type extra this screen was launched with, then closes itself. The back arrow only
 * finishes this screen, while the system back key also resets AppUtils, opens MainAct and shows
 * MainAct's interstitial ad when one has loaded.
 */
package com.quanolix.scratchcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;
import common.base.app.AppUtils;

public class PlayActivity extends AppCompatActivity {
    public CardView playCard;
    public Intent launchIntent;
    public ImageView backButton;
    public AppPrefs coinPrefs;
    public TextView coinText;
    public String gameType;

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
        setContentView(R.layout.playactivity);
        coinText = (TextView) findViewById(R.id.coin);

        coinPrefs = new AppPrefs(this);
        coinText = (TextView) findViewById(R.id.coin);
        coinText.setText("" + coinPrefs.getCoins());
        launchIntent = getIntent();
        // Null when the launching intent carries no game_type; it is passed on unchanged to
        // GamePlay.
        gameType = launchIntent.getStringExtra("game_type");


        playCard = (CardView) findViewById(R.id.card_1);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(PlayActivity.this, GamePlay.class);
                launchIntent.putExtra("mode", "1");
                launchIntent.putExtra("game_type", gameType);
                startActivityForResult(launchIntent, 1);
                // Finishing right after the launch takes this screen off the back stack, so
                // leaving GamePlay does not come back here.
                finish();
            }
        });
    }
}
