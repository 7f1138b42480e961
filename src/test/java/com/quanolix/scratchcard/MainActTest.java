/*
 * Robolectric tests of the home screen MainAct. They cover the coin display, the once-a-day bonus,
 * the timed share reward and its daily cap, and the screens the buttons open. They also cover the
 * rate link with its web fallback, the exit dialog and the daily reminder alarm. Dialogs are read
 * through shadows and started intents through the application's shadow. Coins and history rows are
 * read from the same preferences and database the app uses.
 */
package com.quanolix.scratchcard;

import static com.quanolix.scratchcard.Screens.app;
import static com.quanolix.scratchcard.Screens.click;
import static com.quanolix.scratchcard.Screens.home;
import static com.quanolix.scratchcard.Screens.idle;
import static com.quanolix.scratchcard.Screens.rows;
import static com.quanolix.scratchcard.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import common.base.app.AppPrefs;
import common.base.app.ConfigPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    /**
     * Reads the same coin_prefs file the app writes, so tests can seed and check balances.
     */
    private final AppPrefs coins = new AppPrefs(app());

    private static String dialogText() {
        // The message dialogs tested here put their text in txtmsg and their action on
        // btnwatchvideo.
        return text(ShadowAlertDialog.getLatestAlertDialog(), R.id.txtmsg);
    }

    private static void pressDialogButton() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnwatchvideo).performClick();
    }

    private static Intent started() {
        // Each call removes one started intent, so successive calls walk through them in order and
        // return null once none are left.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void coinsShowAndRefreshOnResume() {
        ActivityController<MainAct> home = home();
        assertEquals("0", text(home.get(), R.id.txt_total_coin));
        coins.setCoins(42);
        // Pausing and resuming re-reads the stored coins, so a balance changed behind the screen
        // shows up.
        home.pause().resume();
        assertEquals("42", text(home.get(), R.id.txt_total_coin));
    }

    @Test
    public void dailyBonusPaysOncePerDay() {
        MainAct home = home().get();
        click(home, R.id.liner_Daily_Bouns);
        // The first claim of the day offers 10 coins; pressing the button credits them and writes
        // one row.
        assertEquals("Daily Bouns Earned is 10", dialogText());
        pressDialogButton();
        assertEquals(10, coins.getCoins());
        assertEquals("10", text(home, R.id.txt_total_coin));
        assertEquals(1, rows());

        click(home, R.id.liner_Daily_Bouns);
        // A second claim on the same day shows another message, and pressing the button leaves
        // coins at 10 and rows at 1.
        assertNotEquals("Daily Bouns Earned is 10", dialogText());
        pressDialogButton();
        assertEquals(10, coins.getCoins());
        assertEquals(1, rows());
    }

    @Test
    public void shareSendsBothIntentsAndPaysOnlyAfterTheTimer() {
        ActivityController<MainAct> home = home();
        click(home.get(), R.id.liner_share_to_earn);
        // One share click starts two intents, read in order: a chooser first, then one aimed at a
        // specific messaging package.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertEquals("com.whatsapp", started().getPackage());

        // Resuming right away, before the timer, pays nothing and shows no dialog, yet the share
        // count has been written as 0.
        home.pause().resume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, coins.prefs.getInt("sharepluse_count", -1));

        // After 6 s, a resume pays a random reward from 0 to maxReward and shows it. The count
        // rises to 1, and a zero reward logs no row.
        idle(6);
        home.pause().resume();
        int reward = coins.getCoins();
        assertTrue(reward >= 0 && reward <= common.base.app.PrizeRandom.maxReward);
        assertEquals("Share App Reward is  " + reward, dialogText());
        assertEquals(reward == 0 ? 0 : 1, rows());
        assertEquals(1, coins.prefs.getInt("sharepluse_count", -1));
    }

    @Test
    public void fifthPaidShareIsTheLastOfTheDay() {
        ActivityController<MainAct> home = home();
        // Starting from 4, the first share reaches the daily limit of 5. The second shows the
        // limit toast and no second reward dialog.
        coins.setSharePluseCount(4);
        for (int share = 0; share < 2; share++) {
            click(home.get(), R.id.liner_share_to_earn);
            idle(6);
            home.pause().resume();
        }
        assertEquals(5, coins.prefs.getInt("sharepluse_count", -1));
        assertEquals("Today Share Limit Over..!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainAct home = home().get();
        click(home, R.id.liner_scratchToWin);
        Intent scratch = started();
        // The scratch button starts ScratchcardActivity with value 1 as a single intent, so no
        // second one is queued.
        assertEquals(ScratchcardActivity.class.getName(), scratch.getComponent().getClassName());
        assertEquals(1, scratch.getIntExtra("value", 0));
        assertNull(started());
        click(home, R.id.diamond);
        // The diamond button passes value 2 instead.
        assertEquals(2, started().getIntExtra("value", 0));
        int[] buttons = {R.id.b1, R.id.liner_tranction, R.id.liner_withdrawal};
        Class<?>[] screens = {PlayActivity.class, Transaction.class, DetailWithdraw.class};
        // The remaining buttons are matched to their screens by index.
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        click(home, R.id.rate);
        assertEquals("market://details?id=com.quanolix.scratchcard", started().getDataString());
    }

    @Test
    public void rateFallsBackToTheWebAddressWithoutAStore() {
        MainAct home = home().get();
        // Only a browser for the http address is registered, and activity checks are turned on.
        // The market intent then has no handler, so rate must fall back to this web address.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.quanolix.scratchcard"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app()).checkActivities(true);
        click(home, R.id.rate);
        assertEquals(web.getDataString(), started().getDataString());
    }

    @Test
    public void backShowsTheExitDialog() {
        MainAct home = home().get();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // btnRate_US only closes the dialog: nothing starts and the home screen stays open.
        dialog.findViewById(R.id.btnRate_US).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // btn_rate_us opens the store page and sets bonus_claimed in config_prefs.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_rate_us).performClick();
        assertEquals("market://details?id=com.quanolix.scratchcard", started().getDataString());
        assertTrue(new ConfigPrefs(app()).prefs.getBoolean("bonus_claimed", false));

        home.onBackPressed();
        // btnCancel finishes the home screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void dailyAlarmPostsTheReminder() throws Exception {
        home();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Opening the home screen schedules a repeating alarm, one day apart, for a time in the
        // future.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Sending the alarm's pending intent by hand and idling delivers the broadcast; the
        // notification it posts must open Splash.
        alarm.operation.send();
        idle(1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(Splash.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
