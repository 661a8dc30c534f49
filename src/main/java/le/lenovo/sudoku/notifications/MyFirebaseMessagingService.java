/*
 * Turns Firebase data messages into local notifications. onMessageReceived reads a numeric
 * notification_id from the data map and picks the title, body, target activity and extras. It then
 * builds a back stack from the target's declared parent activities, tries to download an optional
 * image, and posts the result under one fixed notification id on the sudokuchannelid channel.
 * onNewToken stores a refreshed registration token on the app profile.
 */
package le.lenovo.sudoku.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.R;

import unnamed.ExceptionThrower;
import unnamed.AppServices;
import unnamed.ConfigHolder;
import unnamed.NotificationChannelFactory;
import unnamed.PuzzleManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Bundle mainBundle = message.toIntent().getExtras();
        mainBundle.getString("from");
        mainBundle.getString("message_type");

        // Only data payloads produce a notification; a message with an empty data map skips this
        // branch.
        if(message.getData().size() > 0){
            Objects.toString(message.getData());
            Map<String, String> data = message.getData();

            // a missing or malformed id falls through to no notification
            int notificationId = 0;
            try {
                notificationId = Integer.parseInt(data.get("notification_id"));
            } catch (Exception ignored) {
            }

            String title = "";
            String body = "";
            Intent intent = null;

            // Each known id sets a title, body and intent. An id outside these cases, or a 30005
            // with nothing unsolved, leaves the title empty, and the check after the switch treats
            // that as no notification.
            switch (notificationId) {
                // champion_name fills the title's placeholder, and source_id is passed on to
                // ChallengeActivity unchanged.
                case 30001: {
                    title = String.format(getResources().getString(R.string.push_champion_title),
                            data.get("champion_name"));

                    body = getResources().getString(R.string.push_champion_body);
                    String notificationAction = data.get("source_id");

                    intent = new Intent(this,ChallengeActivity.class);
                    intent.putExtra("source_id",notificationAction);
                    break;
                }
                case 30002: {
                    title = getResources().getString(R.string.push_trial_title);
                    body = getResources().getString(R.string.push_trial_body);
                    String notificationAction = "trial";
                    intent = new Intent(this,StoreActivity.class);
                    intent.putExtra("action",notificationAction);
                    break;
                }
                case 30003: {
                    // The bounty value is used twice: in the body text and as an extra for
                    // ChallengeActivity next to source_id.
                    String bounty = data.get("bounty");

                    title = getResources().getString(R.string.push_bounty_title);
                    body = String.format(getResources().getString(R.string.push_bounty_body),
                            bounty);

                    intent = new Intent(this,ChallengeActivity.class);
                    intent.putExtra("source_id",data.get("source_id"));
                    intent.putExtra("bounty", bounty);
                    break;
                }
                case 30004: {
                    title = getResources().getString(R.string.push_reward_title);
                    body = getResources().getString(R.string.push_play_body);
                    String PACKAGE_CLASS = "activityrouter";
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    // activityrouter is an integer extra for MainActivity; this case sends 2,
                    // 30005 sends 0 and 30006 sends 4.
                    intent.putExtra(PACKAGE_CLASS, 2);
                    break;
                }
                case 30005: {
                    PuzzleManager manager = PuzzleManager.getInstance(getBaseContext());
                    // Unsolved games are counted when the push arrives, so the same push can show
                    // on one device and be dropped on another.
                    int puzzles = manager.countUnsolvedGames();

                    if (puzzles > 0){
                        title = String.format(getResources().getString(R.string.push_unfinished_title), puzzles);
                        body = getResources().getString(R.string.push_play_body);
                        String PACKAGE_CLASS = "activityrouter";
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra(PACKAGE_CLASS, 0);
                    }
                    break;
                }
                case 30006: {
                    Random random = new Random(System.currentTimeMillis());
                    // nextInt(9) yields 0 to 8. A 0 falls to the default, which repeats variant 1,
                    // so variant 1 comes up with chance 2/9 and each other variant with 1/9.
                    int iAB = random.nextInt(9);

                    switch (iAB) {
                        case 1: title = getResources().getString(R.string.push_daily_title_1); break;
                        case 2: title = getResources().getString(R.string.push_daily_title_2); break;
                        case 3: title = getResources().getString(R.string.push_daily_title_3); break;
                        case 4: title = getResources().getString(R.string.push_daily_title_4); break;
                        case 5: title = getResources().getString(R.string.push_daily_title_5); break;
                        case 6: title = getResources().getString(R.string.push_daily_title_6); break;
                        case 7: title = getResources().getString(R.string.push_daily_title_7); break;
                        case 8: title = getResources().getString(R.string.push_daily_title_8); break;
                        default: title = getResources().getString(R.string.push_daily_title_1);
                    }

                    Random ranInt = new Random();
                    // The same iAB picks the body, so each title is paired with the body of the
                    // same number.
                    switch (iAB) {
                        case 1: body = getResources().getString(R.string.push_daily_body_1); break;
                        case 2: body = getResources().getString(R.string.push_daily_body_2); break;
                        case 3:
                            // nextInt(38) gives 0 to 37, so the percentage runs from 20 to 57. The
                            // cases below work the same way and give 10 to 39 and 30 to 61.
                            int diff = 20 + ranInt.nextInt(58 - 20);
                            body = String.format(getResources().getString(R.string.push_daily_body_3), diff+"%");
                            break;
                        case 4:
                            diff = 10 + ranInt.nextInt(40 - 10);
                            body = String.format(getResources().getString(R.string.push_daily_body_4), diff+"%");
                            break;
                        case 5:
                            diff = 30 + ranInt.nextInt(62 - 30);
                            body = String.format(getResources().getString(R.string.push_daily_body_5), diff+"%");
                            break;
                        case 6: body = getResources().getString(R.string.push_daily_body_6); break;
                        case 7: body = getResources().getString(R.string.push_daily_body_7); break;
                        case 8: body = getResources().getString(R.string.push_daily_body_8); break;
                        default: body = getResources().getString(R.string.push_daily_body_1);
                    }

                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("activityrouter", 4);
                    break;
                }
                default:
                    title = "";
                    body = "";
                    intent = null;
                    break;
            }

            // The length > 1 test also rejects a one-character title.
            if (title.length() > 1 && intent != null) {
                ArrayList<Intent> stackBuilderIntents = new ArrayList<>();
                ComponentName component = intent.getComponent();

                if (component == null) {
                    // Each intent built above names its activity class, so the component is
                    // normally already set; resolving through the package manager is a fallback.
                    component = intent.resolveActivity(getPackageManager());
                }

                if (component != null) {
                    // Each parent is inserted at the same index i, which pushes earlier entries
                    // right. The list therefore ends with the topmost ancestor first and the
                    // direct parent last, and the target is appended after them.
                    int i = stackBuilderIntents.size();

                    try {
                        for(Intent parentIntent = NavUtils.getParentActivityIntent(this, component);
                            parentIntent != null;
                            parentIntent = NavUtils.getParentActivityIntent(this, parentIntent.getComponent())) {
                            stackBuilderIntents.add(i, parentIntent);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A parent name that cannot be found drops the whole notification after
                        // logging.
                        AppServices.logException(e);
                        return;
                    }
                }

                stackBuilderIntents.add(intent);

                // The download runs synchronously in this callback. A missing or bad image URL, or
                // any failure while reading, leaves bitmap null, and the notification goes out
                // without a picture.
                String imageUrl = data.get("image");
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                PendingIntent notifyPendingIntent;
                if (stackBuilderIntents.isEmpty()) {
                    ExceptionThrower.throwIllegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
                    return;
                }
                Intent[] intents = stackBuilderIntents.toArray(new Intent[0]);
                // Only the root intent gets flags, and it is copied so the list's element isn't
                // altered in place. The flags start a fresh task on top of home and clear what was
                // there; the remaining intents stack on it.
                intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

                // Request code 0 with FLAG_UPDATE_CURRENT means each new notification reuses the
                // same PendingIntent and overwrites its extras.
                notifyPendingIntent =  PendingIntent.getActivities(this, 0, intents,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);


                // The default notification sound is set on the builder; on Android O and later the
                // channel's settings govern sound instead.
                Uri sound = RingtoneManager.getDefaultUri (RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "sudokuchannelid");
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setAutoCancel(true);
                // Sound on the notification stream, as notification sonification.
                builder.setSound(sound);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                builder.setContentIntent(notifyPendingIntent);

                if (bitmap != null) {
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                }
                // Challenge pushes replace the title with a fixed label and show title and body
                // together as expanded text, which overrides any picture style set just above.
                if (notificationId == 30001){
                    builder.setContentTitle(getString(R.string.challenge_label));
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(title + "\r\n" + body));
                }

                builder.setSmallIcon(R.drawable.ic_notification);
                builder.setColor(getResources().getColor(R.color.notification_accent));
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from Android O. Creating one again with the same id does not
                // fail, so this runs for every message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    NotificationChannel notificationChannel = NotificationChannelFactory.create();
                    notificationManager.createNotificationChannel(notificationChannel);
                    builder.setChannelId("sudokuchannelid");
                }

                // The fixed id 0 makes each new notification replace the one currently shown.
                notificationManager.notify(0, builder.build());
            }
        }

        if(message.getNotification() != null){
            String body = message.getNotification().getBody();
        }
    }

    @Override
    public final void onNewToken(String token){
        // The token is stored on the profile cast to ConfigHolder. Any exception, such as a failed
        // cast, is swallowed and the token is not kept.
        try {
            ((ConfigHolder) AppServices.getInstance(this).profile).firebaseKey = token;
        } catch (Exception ignored){

        }
    }

    @Override
    public final void onSendError(String messageId, Exception exception){
        exception.getMessage();
    }
}
