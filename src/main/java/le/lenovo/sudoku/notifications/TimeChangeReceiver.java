package le.lenovo.sudoku.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * NotificationService's receiver for time and date changes: each one shows the reminder.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    public final NotificationService service;

    public TimeChangeReceiver(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.showReminder();
    }
}
