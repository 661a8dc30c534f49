/*
 * Builds and posts one reminder notification with the title and text given at construction; a tap
 * on it opens resultIntent.
 */
package le.lenovo.sudoku.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import le.lenovo.sudoku.R;

import unnamed.NotificationChannelFactory;

/**
 * Posts NotificationService's reminder: the title and text, opening resultIntent on a tap.
 */
public class NotificationRunnable implements Runnable {
    public final Context context;
    public final Intent resultIntent;
    public final String contentTitle;
    public final String contentText;

    public NotificationRunnable(Context context, Intent resultIntent, String contentTitle, String contentText) {
        this.context = context;
        this.resultIntent = resultIntent;
        this.contentTitle = contentTitle;
        this.contentText = contentText;
    }

    @Override
    public void run() {
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP finishes any
        // activities above an existing instance of the target. The flags are added to the caller's
        // own intent.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each run. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "sudokuchannelid")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel that already exists leaves it as
        // it is, so doing this on every run does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannelFactory.create());
        }
        // The fixed id 1 makes each reminder replace the one before it.
        manager.notify(1, builder.build());
    }
}
