/*
 * Dismisses the dialog it was given when its view is clicked. Unlike the rate button, it stores no
 * flag, so the dialog shows again on the next game.
 */
package common.base.app;

import android.app.Dialog;
import android.view.View;

import com.quanolix.scratchcard.GamePlay;

/** Closes the rate dialog. */
public class ExitClickListener implements View.OnClickListener {
    public GamePlay gamePlay;
    public Dialog dialog;

    public ExitClickListener(GamePlay gamePlay, Dialog dialog) {
        this.gamePlay = gamePlay;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
