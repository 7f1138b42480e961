/*
 * Shows the stored coin balance and leads to the withdrawal form. Its withdraw button starts
 * Coinwithdraw, which returns here when it finishes. The back key goes to MainAct, while the
 * on-screen back image only finishes this screen.
 */
package com.quanolix.scratchcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.base.app.AppPrefs;

public class DetailWithdraw extends AppCompatActivity {
    public TextView coinText;
    public LinearLayout withdrawButton;
    public AppPrefs coinWallet;

    /**
     * The user returns to MainAct as a fresh start instead of through the back stack. The
     * interstitial logic inside AdManager.onBack runs first.
     */
    @Override
    public void onBackPressed() {
        AdManager.onBack();
        finish();
        startActivity(new Intent(DetailWithdraw.this, MainAct.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detailwithdraw);
        coinWallet=new AppPrefs(this);
        coinText = findViewById(R.id.coin);
        // The balance is read once, in onCreate; Coinwithdraw restarts this screen after a
        // deduction, so the new value is shown.
        coinText.setText(  coinWallet.getCoins()+"");
        withdrawButton=findViewById(R.id.withdraw);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DetailWithdraw.this, Coinwithdraw.class));

                if (MainAct.interstitialAd.isAdLoaded()) {
                    MainAct.interstitialAd.show();
                }
                // Finishing this screen after starting Coinwithdraw removes it from the stack,
                // which is why Coinwithdraw starts it again explicitly.
                finish();
            }
        });

        //BUTTON BACK
        ImageView backButton = findViewById(R.id.back);
            // Unlike the back key, this button only finishes the screen, so the user lands on
            // whatever activity is below it in the stack.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
    }

}
