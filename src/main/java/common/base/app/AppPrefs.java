package common.base.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored coins and daily counters. Callers also write their own keys through the
 * public editor and commit them.
 */
public class AppPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("coin_prefs", Context.MODE_PRIVATE);
        // One editor for every caller: any commit also writes whatever others have put on it but
        // not yet committed.
        editor = prefs.edit();
    }

    public int getCoins() {
        // Zero until coins are first stored.
        return prefs.getInt("coins", 0);
    }

    public void setCoins(int coins) {
        // commit() writes before returning, so the stored value holds even if the process ends
        // right after.
        editor.putInt("coins", coins).commit();
    }

    public int getCardCount() {
        return prefs.getInt("card_count", 0);
    }

    public void setCardCount(int count) {
        editor.putInt("card_count", count).commit();
    }

    public int getWinCount() {
        return prefs.getInt("win_count", 0);
    }

    public void setWinCount(int count) {
        editor.putInt("win_count", count).commit();
    }

    /** The day Splash last stored under "currdate". */
    public String getCurrentDate() {
        // Returns the empty default until a day has been stored.
        return prefs.getString("currdate", "");
    }

    /** The number of paid shares today, compared with "share_ccount". */
    public void setSharePluseCount(int count) {
        editor.putInt("sharepluse_count", count).commit();
    }
}
