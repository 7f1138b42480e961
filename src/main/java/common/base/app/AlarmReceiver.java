/*
 * Builds and posts the daily reminder notification each time the alarm's broadcast arrives. On
 * Android O and later it first registers the channel the notification is posted to. Tapping the
 * notification launches Splash through an immutable pending intent, and the notification then
 * clears itself.
 */
package common.base.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quanolix.scratchcard.R;
import com.quanolix.scratchcard.Splash;

/** The daily alarm's broadcast: posts a reminder that opens the app at Splash. */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from O on, and creating one that already exists has no effect, so
        // registering it on every broadcast does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, Splash.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each day's reminder replace the previous one instead of stacking.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.heart)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your free scratch cards are waiting")
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
