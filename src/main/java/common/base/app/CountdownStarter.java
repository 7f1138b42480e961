/*
 * Runs the pre-round countdown in GamePlay's winning text and starts the round when time runs out.
 */
package common.base.app;

import android.os.CountDownTimer;

import com.quanolix.scratchcard.GamePlay;

/** Counts the game's seconds down in its winning text, then starts the round. */
public class CountdownStarter extends CountDownTimer {
    public GamePlay gamePlay;

    public CountdownStarter(GamePlay gamePlay, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.gamePlay = gamePlay;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The count is shown before it is decremented, so a counter starting at 5 reads 5 first;
        // the counter lives on GamePlay.
        gamePlay.winningText.setText("" + gamePlay.countdownSeconds);
        gamePlay.countdownSeconds--;
    }

    @Override
    public void onFinish() {
        // Clears the last digit before startRound so no number stays on screen during play.
        gamePlay.winningText.setText("");
        gamePlay.startRound();
    }
}
