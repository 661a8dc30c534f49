/*
 * A started service that parses JSON extras from shared preferences on each start. showReminder
 * uses these extras to pick a notification or stop itself, and posts each notification from a new
 * thread through NotificationRunnable. The service registers a TimeChangeReceiver for time and
 * date changes in onCreate and unregisters it in onDestroy.
 */
package le.lenovo.sudoku.notifications;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import java.util.Random;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service {
    static boolean isSpecialDay(int todayDay) {
        // Returns true for day 9, days 12 to 13 and days 18 to 21, all inclusive.
        return todayDay == 9 || (todayDay >= 12 && todayDay <= 13) || (todayDay >= 18 && todayDay <= 21);
    }

    /**
     * Stays null until onStart parses the extras successfully; the getters below fall back to
     * defaults meanwhile.
     */
    JSONObject extras = null;
    private void startNotification(Intent resultIntent, String contentTitle, String contentText) {
        // Every call starts its own thread, so repeated reminders run concurrently.
        new Thread(new NotificationRunnable(this, resultIntent, contentTitle, contentText)).start();
    }

    private TimeChangeReceiver timeReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        timeReceiver = new TimeChangeReceiver(this);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        registerReceiver(timeReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeReceiver);
        super.onDestroy();
        Log.i("push_service", "push_service destroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        String jstring = getSharedPreferences("mysudokupresettingname", MODE_PRIVATE).getString("serviceextras", "");
        try {
            // If parsing fails, the exception is printed and extras keeps its previous value.
            extras = new JSONObject(jstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int getGoldNumber() {
        try {
            // A null extras object or a missing key throws, and the exception is caught to return
            // the default of 5.
            return extras.getInt("goldnumber");
        } catch (Exception ex) {
            return 5;
        }
    }

    private int getSavedGameCount() {
        try {
            return extras.getInt("savedgamecount");
        } catch (Exception ex) {
            return 0;
        }
    }

    public final void showReminder() {
        Random random = new Random();
        // There is a 30% chance of the first branch, and only when the gold number is 0. For
        // example, with a gold number of 5 and a saved count of 2, the saved-game notification is
        // always chosen.
        if (random.nextInt(100) < 30 && getGoldNumber() == 0) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("activityrouter", 2);
            startNotification(intent, getResources().getString(R.string.notification_ad_title),
                    getResources().getString(R.string.notification_ad_content));
        } else if (getSavedGameCount() > 0) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("activityrouter", 0);
            // The title format receives the saved-game count read from extras.
            startNotification(intent, String.format(getResources().getString(R.string.notification_alert_title), getSavedGameCount()),
                    getResources().getString(R.string.notification_ad_content));
        } else {
            // With nothing to remind about, the service stops itself.
            stopSelf();
        }
    }
}
