/*
 * Launches Splash as the launcher does and checks what it stores for a new day and when it refills
 * the daily counters. It also checks how a high coin balance lowers the share reward cap. The last
 * test shows the missing-connection dialog holding back the start of MainAct until the network
 * returns. Preferences are new in each test, so a test's first launch finds no stored date.
 */
package com.quanolix.scratchcard;

import static com.quanolix.scratchcard.Screens.app;
import static com.quanolix.scratchcard.Screens.idle;
import static com.quanolix.scratchcard.Screens.launch;
import static com.quanolix.scratchcard.Screens.next;
import static com.quanolix.scratchcard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import common.base.app.AppPrefs;
import common.base.app.ConfigPrefs;
import common.base.app.PrizeRandom;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final AppPrefs coins = new AppPrefs(app());

    /** The README's start: the launcher opens Splash, which resets the day and reaches MainAct. */
    @Test
    public void launchResetsTheDayAndOpensMainAct() {
        ActivityController<Splash> splash = launch();
        // The stored date uses the dd-MMM-yyyy pattern in the default locale, so the expected
        // value is built the same way.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), coins.getCurrentDate());
        assertEquals(10, coins.getCardCount());
        assertEquals(10, coins.getWinCount());
        // The -1 defaults make a missing key fail the check instead of passing as 0.
        assertEquals(5, coins.prefs.getInt("share_ccount", -1));
        assertEquals(0, coins.prefs.getInt("sharepluse_count", -1));
        assertTrue(new ConfigPrefs(app()).prefs.getBoolean("daily_bouns", false));

        // Three seconds after launch nothing has been started; one more second brings MainAct.
        idle(3);
        assertNull(shadowOf(app()).getNextStartedActivity());
        idle(1);
        MainAct home = next(MainAct.class).get();
        assertTrue(splash.get().isFinishing());
        // A fresh install shows 0 coins on MainAct.
        assertEquals("0", text(home, R.id.txt_total_coin));
    }

    @Test
    public void sameDayRelaunchRefillsNothingAndLaterDayRefills() {
        launch();
        // Lowering both counters after a first launch reveals whether a same-day relaunch refills
        // them.
        coins.setCardCount(3);
        coins.setWinCount(2);
        launch();
        assertEquals(3, coins.getCardCount());
        assertEquals(2, coins.getWinCount());

        // Moving the stored date back by 86,400,000 ms, one day, makes the next launch a new day,
        // which puts both counters back to 10.
        coins.editor.putString("pastdate", new SimpleDateFormat("dd-MMM-yyyy")
                .format(new Date(System.currentTimeMillis() - 86400000L))).commit();
        launch();
        assertEquals(10, coins.getCardCount());
        assertEquals(10, coins.getWinCount());
    }

    @Test
    public void shareRewardCapFallsWithEachCoinTier() {
        coins.setCoins(1200);
        launch();
        // At 1,200 coins the cap is 10; at 1,600 it is 0.
        assertEquals(10, PrizeRandom.maxReward);
        coins.setCoins(1600);
        launch();
        assertEquals(0, PrizeRandom.maxReward);
        // maxReward is static and outlives this test, so it is put back to 20 rather than leaving
        // 0 for the tests that follow.
        PrizeRandom.maxReward = 20;
    }

    @Test
    public void withoutConnectionTryAgainWaitsForIt() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored for the Try Again step.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("please check your internet connection", text(dialog, R.id.msg));
        assertEquals("Try Again", text(dialog, R.id.savemoney));
        // Without a connection Splash neither starts MainAct nor resets the day: four seconds pass
        // and the card count is still 0.
        idle(4);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0, coins.getCardCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, Try Again closes the dialog and resets the day at once. MainAct
        // follows after the usual four seconds.
        dialog.findViewById(R.id.savemoney).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10, coins.getCardCount());
        idle(4);
        next(MainAct.class);
    }
}
