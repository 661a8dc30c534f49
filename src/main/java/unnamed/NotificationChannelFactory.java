package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The push notifications' channel, "sudokuchannelid" (the id the builder is given).
 */
public final class NotificationChannelFactory {
    public static NotificationChannel create() {
        return new NotificationChannel("sudokuchannelid", "Sudoku", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
