package common.base.app;

import android.view.View;

import com.quanolix.scratchcard.GamePlay;
import com.quanolix.scratchcard.MainAct;

/**
 * A tap on the game's background hides the system bars. reset() reloads the shared interstitial
 * when the screens go back.
 */
public class AppUtils implements View.OnClickListener {
    public GamePlay gamePlay;

    public AppUtils(GamePlay gamePlay) {
        this.gamePlay = gamePlay;
    }

    public static void reset() {
        // Loads only when no ad is ready, so an ad waiting to show is not replaced.
        if (!MainAct.interstitialAd.isAdLoaded()) {
            MainAct.interstitialAd.loadAd();
        }
    }

    @Override
    public void onClick(View view) {
        // STICKY hides bars again after a swipe shows them. The LAYOUT flags keep the content from
        // resizing as the bars come and go.
        gamePlay.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
