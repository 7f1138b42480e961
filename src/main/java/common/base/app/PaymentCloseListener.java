package common.base.app;

import android.app.Dialog;
import android.view.View;

import com.quanolix.scratchcard.GamePlay;

/** Closes the win dialog and offers the round's coins in the credit dialog. */
public class PaymentCloseListener implements View.OnClickListener {
    public GamePlay gamePlay;
    public Dialog dialog;

    public PaymentCloseListener(GamePlay gamePlay, Dialog dialog) {
        this.gamePlay = gamePlay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so the credit dialog is the only one on screen.
        dialog.dismiss();
        // Coins are credited only when the credit dialog's button is pressed, not here.
        gamePlay.showLostDialog("Your Game Earned : " + gamePlay.winTotal, "Game Earned", gamePlay.winTotal, 222);
    }
}
