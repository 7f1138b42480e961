/*
 * Helpers that start screens through the same intents the app sends, read their text views and
 * count rows of the spin table. launch() starts the manifest's launcher activity, and home() waits
 * out Splash's delay to reach MainAct. next() takes the intent the last screen started off
 * Robolectric's queue. Each next() call consumes one started screen, so it must follow the click
 * or delay that started it.
 */
package com.quanolix.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import common.base.app.DbHelper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the screens as the app does: from the launcher, through Splash, then by their buttons. */
final class Screens {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock and runs the delayed posts that fall due, such
        // as Splash's timed start of MainAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The manifest's launcher activity, started as the launcher starts it. */
    static ActivityController<Splash> launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Fails early if the manifest's launcher activity is not Splash.
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its onCreate
        // work has run on return.
        return Robolectric.buildActivity(Splash.class, launcher).setup();
    }

    static ActivityController<MainAct> home() {
        launch();
        // Splash starts MainAct four seconds after launch; three seconds are not enough, as
        // SplashTest checks.
        idle(4);
        return next(MainAct.class);
    }

    /** The screen that the last one started, set up with the intent it was started with. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Gives null when nothing was started, and the next line then fails with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static int rows() {
        // try-with-resources closes the cursor even if getCount throws.
        try (Cursor cursor = new DbHelper(app()).getReadableDatabase().rawQuery("SELECT * FROM tbl_spin", null)) {
            return cursor.getCount();
        }
    }
}
