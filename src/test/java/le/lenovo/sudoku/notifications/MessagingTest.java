/*
 * Sends data messages to the messaging service and follows each posted notification to the screen
 * its tap opens. tap() builds a message from key and value pairs and hands it to a newly created
 * service. It then reads notification 0, cancels it, fires its content intent and returns the
 * activity start that Robolectric recorded. route() tells main-screen targets apart by their
 * integer extra. The second test starts the notification service, broadcasts a date change and
 * waits for the reminder posted with id 1.
 */
package le.lenovo.sudoku.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.StoreActivity;

import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Shared with every tap, so notifications and started activities accumulate here unless they
     * are cleared or consumed.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Sends a data message and returns the intent a tap on the posted notification starts. */
    private Intent tap(String... data) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments are read as alternating keys and values, so an even count is expected.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        // Only notification id 0 is read; a message that posts nothing makes tap() return null,
        // and the assertNull checks rely on that.
        Notification notification = shadowOf(manager).getNotification(0);
        if (notification == null) {
            return null;
        }
        // Cancelling here means a later tap whose message posts nothing cannot pick up this
        // notification again.
        manager.cancelAll();
        notification.contentIntent.send();
        // getNextStartedActivity removes the start it returns, so each tap reads only its own.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachKindOfMessageOpensItsScreen() throws Exception {
        // Resetting the shared instance makes PuzzleManager.getInstance build a new one for this
        // test.
        PuzzleManager.instance = null;
        Intent champion = tap("notification_id", "30001", "champion_name", "Ann", "source_id", "c7");
        assertEquals(ChallengeActivity.class.getName(), champion.getComponent().getClassName());
        assertEquals("c7", champion.getStringExtra("source_id"));

        Intent trial = tap("notification_id", "30002");
        assertEquals(StoreActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("trial", trial.getStringExtra("action"));

        Intent bounty = tap("notification_id", "30003", "bounty", "50", "source_id", "c8");
        assertEquals(ChallengeActivity.class.getName(), bounty.getComponent().getClassName());
        assertEquals("50", bounty.getStringExtra("bounty"));

        // 30004 opens the main screen with router value 2.
        assertEquals(2, route(tap("notification_id", "30004")));
        // Without unfinished puzzles the reminder is not posted.
        assertNull(tap("notification_id", "30005"));
        // With one unsolved saved game in the games table, 30005 now posts, and its tap routes to
        // value 0.
        ContentValues game = new ContentValues();
        game.put("source", "asset:standard_n_1");
        game.put("number", 0);
        game.put("solved", 0);
        ((PuzzleDatabaseHelper) PuzzleManager.getInstance(app).first).getWritableDatabase().insert("games", null, game);
        assertEquals(0, route(tap("notification_id", "30005")));
        assertEquals(4, route(tap("notification_id", "30006")));
        // An id outside the handled ones posts nothing.
        assertNull(tap("notification_id", "1"));
    }

    @Test
    public void theReminderPostsAfterADateChange() throws Exception {
        // The stored extras report two saved games; the title check below expects that count.
        app.getSharedPreferences("mysudokupresettingname", Context.MODE_PRIVATE).edit()
                .putString("serviceextras", "{\"goldnumber\":5,\"savedgamecount\":2}").commit();
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Idling the main looper delivers the queued broadcast to its receivers.
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder is posted from a thread of its own.
        for (int wait = 0; wait < 100 && shadowOf(manager).getNotification(1) == null; wait++) {
            // Polls up to 100 times at 50 ms each, about five seconds, before reading the
            // notification.
            Thread.sleep(50);
        }
        Notification reminder = shadowOf(manager).getNotification(1);
        // The title is notification_alert_title formatted with the saved game count 2 from the
        // stored extras.
        assertEquals(app.getString(R.string.notification_alert_title, 2), shadowOf(reminder).getContentTitle());
        reminder.contentIntent.send();
        assertEquals(0, route(shadowOf(app).getNextStartedActivity()));
    }

    /**
     * Every main-screen target must point at MainActivity; -1 means the router extra was absent.
     */
    private static int route(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("activityrouter", -1);
    }
}
