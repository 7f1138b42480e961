/*
 * Handles the rate button: it dismisses the dialog, commits the rated flag and opens the store
 * page through GamePlay.rateApp.
 */
package common.base.app;

import android.app.Dialog;
import android.view.View;

import com.quanolix.scratchcard.GamePlay;

/** Closes the rate dialog for good and opens the store page. */
public class RateClickListener implements View.OnClickListener {
    public GamePlay gamePlay;
    public Dialog dialog;

    public RateClickListener(GamePlay gamePlay, Dialog dialog) {
        this.gamePlay = gamePlay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // GamePlayTest checks that after this click, later games show no rate dialog.
        gamePlay.coinStore.editor.putBoolean("IsSecondTime", true).commit();
        gamePlay.rateApp();
    }
}
