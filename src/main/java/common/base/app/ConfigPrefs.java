package common.base.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings and flags of the daily bonus, the rate bonus and the withdrawal rules.
 */
public class ConfigPrefs {
    public SharedPreferences prefs;

    public ConfigPrefs(Context context) {
        prefs = context.getSharedPreferences("config_prefs", Context.MODE_PRIVATE);
    }

    /** The daily card and win allowance; Splash stores 10. */
    public int getMaxCards() {
        // Falls back to 10 until a value is stored.
        return prefs.getInt("Total_creatch", 10);
    }

    /** The smallest amount Coinwithdraw accepts. */
    public int getMinAmount() {
        // Falls back to 100 until a value is stored.
        return prefs.getInt("min_amount", 100);
    }

    /** True while today's daily bonus is still available. */
    public void setDailyBonusAvailable(boolean available) {
        // Each setter opens its own editor and commits at once, so nothing pending is shared with
        // other callers.
        prefs.edit().putBoolean("daily_bouns", available).commit();
    }

    public void setBonusPending(boolean pending) {
        prefs.edit().putBoolean("bonus_pending", pending).commit();
    }

    public void setBonusClaimed(boolean claimed) {
        prefs.edit().putBoolean("bonus_claimed", claimed).commit();
    }
}
