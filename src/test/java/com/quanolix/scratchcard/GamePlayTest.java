/*
 * Robolectric tests that drive GamePlay from the home screen. They cover opening it through
 * PlayActivity, the rate dialog's exit and rate buttons, and a full countdown and heart-popping
 * round whose coins are credited and logged. They also cover closing a finished game and back
 * navigation. Helpers from Screens start the home activity, click views, return a controller for
 * the started screen and idle the clock. Shared preferences and the database carry state between
 * the steps of a test.
 */
package com.quanolix.scratchcard;

import static com.quanolix.scratchcard.Screens.app;
import static com.quanolix.scratchcard.Screens.click;
import static com.quanolix.scratchcard.Screens.home;
import static com.quanolix.scratchcard.Screens.idle;
import static com.quanolix.scratchcard.Screens.next;
import static com.quanolix.scratchcard.Screens.rows;
import static com.quanolix.scratchcard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import common.base.app.AppPrefs;
import common.base.app.FallingItem;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    /**
     * Reads the same coin_prefs file the app writes, so tests can seed and check balances.
     */
    private final AppPrefs coins = new AppPrefs(app());

    /**
     * Pressing b1 on the home screen starts PlayActivity; next returns a controller for that
     * started activity.
     */
    private PlayActivity openPlay() {
        click(home().get(), R.id.b1);
        return next(PlayActivity.class).get();
    }

    private GamePlay openGame() {
        click(openPlay(), R.id.card_1);
        return next(GamePlay.class).get();
    }

    @Test
    public void playScreenOpensTheGameAndGoesBack() {
        coins.setCoins(7);
        PlayActivity play = openPlay();
        assertEquals("7", text(play, R.id.coin));
        click(play, R.id.card_1);
        // Choosing the first card closes the play screen and passes mode "1" and a game type to
        // the game.
        assertTrue(play.isFinishing());
        GamePlay game = next(GamePlay.class).get();
        assertEquals("1", game.getIntent().getStringExtra("mode"));
        assertTrue(game.getIntent().hasExtra("game_type"));

        // A fresh play screen is opened to check that back from it leads to MainAct.
        play = openPlay();
        play.onBackPressed();
        next(MainAct.class);
    }

    @Test
    public void rateDialogShowsUntilRated() {
        openGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exit only closes the dialog without recording a rating, so the next game shows it again.
        dialog.findViewById(R.id.txt_exit).performClick();
        assertFalse(dialog.isShowing());

        openGame();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.quanolix.scratchcard",
                shadowOf(app()).getNextStartedActivity().getDataString());

        // Once rated, opening another game adds nothing to the list of shown dialogs.
        int shown = ShadowDialog.getShownDialogs().size();
        openGame();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void roundCountsDownDropsFifteenHeartsAndCreditsThePops() throws Exception {
        GamePlay game = openGame();
        // Frames now run only as the clock moves on, so hearts fall only while the test idles.
        ShadowChoreographer.setPaused(true);
        // Dismisses the rate dialog that opened with the game before checking the countdown.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        // The countdown text reads 5 down to 1, one second apart, and is empty once the round
        // starts.
        for (int second = 5; second >= 1; second--) {
            assertEquals("" + second, text(game, R.id.txt_down));
            idle(1);
        }
        assertEquals("", text(game, R.id.txt_down));

        int spawned = 0;
        int won = 0;
        // Up to 600 steps of 16 ms, about 9.6 s of clock time, are allowed before the loop gives
        // up; it also stops once 15 hearts are popped.
        for (int wait = 0; wait < 600 && game.poppedCount < 15; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Only the first batch is left alone; idling 8 s lets it reach the bottom, and each
            // heart in it must count as one miss.
            if (spawned == 0 && !game.items.isEmpty()) {
                // The first heart is left to fall to the bottom: a miss that pays nothing.
                spawned = game.items.size();
                idle(1);
                idle(7);
                assertEquals(spawned, game.missCount);
            }
            // A copy is iterated so that changes to game.items during popping don't disturb the
            // loop.
            for (FallingItem heart : new ArrayList<>(game.items)) {
                spawned++;
                // Every spawn x must lie in [0, screenWidth - 200).
                assertTrue(heart.getX() >= 0 && heart.getX() < game.screenWidth - 200);
                int value = (Integer) heart.getTag();
                won += value;
                // A touch down at (1, 1) pops the heart; the newest child of the root must then be
                // its amount label, in rupees, at the heart's height.
                heart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                TextView amount = (TextView) game.rootLayout.getChildAt(game.rootLayout.getChildCount() - 1);
                assertEquals("₹" + value, amount.getText().toString());
                assertEquals(heart.getY(), amount.getY(), 0.01);
            }
            Thread.sleep(50);
        }
        // Fifteen hearts in all: the missed first batch plus every heart popped.
        assertEquals(15, spawned);
        assertEquals("0", text(game, R.id.txt_ballone));
        // winTotal must equal the tag values summed over popped hearts only; missed hearts add
        // nothing.
        assertEquals(won, game.winTotal);

        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals("congratulations!!  You win " + won + " coin!!", text(win, R.id.txt_title));
        // Closing the win dialog opens the credit dialog. Its button credits the coins and writes
        // one history row only when something was won.
        win.findViewById(R.id.txt_exit).performClick();
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog(), R.id.txtmsg).contains("" + won));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnwatchvideo).performClick();
        assertEquals(won, coins.getCoins());
        assertEquals(won > 0 ? 1 : 0, rows());
    }

    @Test
    public void storeBonusDialogNeverShowsOnTheFinishedScreen() {
        click(openPlay(), R.id.card_1);
        ActivityController<GamePlay> game = next(GamePlay.class);
        // After the dialog's button is pressed, the game is paused, stopped and destroyed while
        // finishing. Idling 5 s must then add no dialog to a screen that is gone.
        game.get().showLostDialog("Rate us", "Rate", 0, 111);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnwatchvideo).performClick();
        game.pause().stop();
        assertTrue(game.get().isFinishing());
        game.destroy();
        int shown = ShadowDialog.getShownDialogs().size();
        idle(5);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backgroundTapHidesTheBarsAndBackReturnsToPlay() {
        GamePlay game = openGame();
        game.rootLayout.performClick();
        // The background tap sets the immersive flags; two of them are checked bitwise.
        assertTrue((game.rootLayout.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertTrue((game.rootLayout.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        game.onBackPressed();
        assertTrue(game.isFinishing());
        next(PlayActivity.class);
    }
}
