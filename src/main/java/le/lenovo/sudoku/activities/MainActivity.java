/*
 * Main hub screen of the Sudoku app. onCreate works out a locale, loads preferences and the gold
 * balance, builds the layout and ads, then acts on the "notification_id" and "activityrouter"
 * intent extras by opening another screen or granting gold. Menu items and helper methods open the
 * store, settings, help, career, account, game and daily-puzzle screens, most of them only while
 * signedIn is true. Screens started with request code 11235 lead back to onActivityResult, which
 * calls maybePromoteApp. On pause the balance and the unsolved-game count are saved for the
 * notification service; on destroy user data is posted to the cloud and the cached profile is
 * cleared; the storage-permission callback restores, updates or backs up the saved-games database
 * with signature files.
 */
package le.lenovo.sudoku.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.dialogs.AppPromoteDialog;
import le.lenovo.sudoku.dialogs.NewGameSheetDialog;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.notifications.NotificationService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityState;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.AppHelpers;
import unnamed.AppServices;
import unnamed.BillingCallback;
import unnamed.BuildInfo;
import unnamed.ChoiceClickListener;
import unnamed.ClickListener;
import unnamed.CloudBackupSync;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.DialogClickHandler;
import unnamed.RewardDialog;
import unnamed.DismissListener;
import unnamed.FileCrypto;
import unnamed.HostContext;
import unnamed.InsetsListener;
import unnamed.MainHolder;
import unnamed.ScreenTaskRunnable;
import unnamed.Options;
import unnamed.PuzzleManager;
import unnamed.StartupFlag;
import unnamed.ValueListener;
import unnamed.ViewTags;

public class MainActivity extends HostContext implements CloudCallback, BillingCallback {
    public static final int DEFAULT_STATE = 0;

    /**
     * Set in onCreate from the shared AppServices instance and read by nearly every other method,
     * so nothing here may run before onCreate.
     */
    public MyPreferences preferences;
    /**
     * Gold store: rewards are added to it, onPause reads its balance, and onCloudResponse pushes a
     * reloaded counter into its balance.
     */
    public GoldManager rewardHelper;

    /**
     * Stays null until onCreateOptionsMenu runs; onPremiumStateChanged dereferences it directly,
     * so that callback relies on the menu already being built.
     */
    public Menu menu;
    public ImageButton actionButton;
    public TextView label;
    public ImageView iconView;
    /**
     * updateRewardCard does nothing while this is null.
     */
    public CardView rewardCard;

    public FirebaseAuth auth;
    /**
     * When false, the settings, help, career, account and game actions show the confirm dialog
     * instead of opening their screen.
     */
    public boolean signedIn = true;
    /**
     * Set once maybePromoteApp shows the review request or the reward dialog, and reset in
     * onDestroy. While set it blocks both of those prompts and the app-promotion branch.
     */
    public boolean promptShown = false;

    public boolean pending = false;
    /**
     * Set when a screen started with request code 11235 returns.
     */
    public boolean returnedFromActivity = false;
    public boolean dirty = false;

    /**
     * -1 means no routing. Otherwise it comes from the "activityrouter" extra: 0 starts a game, 4
     * opens the daily puzzle and 2 grants 5 gold.
     */
    public int routeId = -1;

    /**
     * Inverse of Options.noPromote; both prompt branches in maybePromoteApp require it.
     */
    public boolean promoteEnabled = true;

    /**
     * Starts at -1 so the first updateRewardCard call sees a change for any count of zero or more.
     * startGame treats every value except 0, including this initial -1, as "resume a game".
     */
    public int rewardCount = -1;

    public boolean needsRefresh = false;

    /**
     * Ensures the remote config fetch in onCreate runs at most once for each activity instance.
     */
    public boolean initialized = false;

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        String s = String.valueOf(savedInstanceState);

        AppHelpers.applyFullscreenMode(this);
        AppHelpers.applyEdgeToEdge(this);

        super.onCreate(savedInstanceState);

        promoteEnabled = !Options.noPromote;

        String country = "";

        Context context = getApplicationContext();

        // Country is taken from the SIM, then from the network, then from the first configured
        // locale. For example, an empty SIM ISO and a network ISO of "fr" give "FR" after
        // uppercasing, because telephony reports lowercase codes.
        TelephonyManager mTelephonyMgr = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyMgr != null) {
            country = mTelephonyMgr.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = mTelephonyMgr.getNetworkCountryIso();
            }
        }

        if (TextUtils.isEmpty(country)) {
            country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }

        // If every source is empty, country stays "" and the Locale below has no country part.
        country = country.toUpperCase();

        // Reads the deprecated Configuration.locale field, which is why onCreate suppresses
        // deprecation warnings.
        String lang = getResources().getConfiguration().locale.getLanguage();
        BuildInfo.locale = new Locale(lang, country);

        preferences = (MyPreferences) AppServices.getInstance(this).preferences;
        rewardHelper = GoldManager.getInstance(this);
        preferences.refreshColorTheme();

        System.currentTimeMillis();

        setContentView(R.layout.activity_main);

        System.currentTimeMillis();

        ViewGroup layout = findViewById(R.id.gridContainer);
        MotionLayout motionLayout = findViewById(R.id.lineContainer);

        InsetsListener insetsListener = new InsetsListener(22);
        WeakHashMap viewTags = ViewTags.tags;
        ViewCompat.setOnApplyWindowInsetsListener(motionLayout, insetsListener);

        actionButton = findViewById(R.id.doNextBtn);
        motionLayout.setTransitionListener(new MainHolder(this, 0));

        Toolbar toolbar = findViewById (R.id.main_toolbar);
        setSupportActionBar(toolbar);

        ((AdManager) AppServices.getInstance(this).adConfig).initialize(this, new AdCallback(this, 0));

        if (!initialized) {
            try {
                initialized = true;
                // Any failure of the remote config fetch is only logged, so onCreate carries on
                // with the rest of its setup.
                AppServices.getInstance(this).fetchRemoteConfig();
            } catch (Exception ex) {
                AppServices.logException(ex);
            }

            System.currentTimeMillis();
        }

        // Start the one-time background task only once per process
        Context appContext = getApplicationContext();
        if (StartupFlag.started.compareAndSet(false, true)) {
            // The profile is written on a separate thread so this work stays off the main thread.
            new Thread(() -> ProfileInstaller.writeProfile(appContext)).start();
        }

        try {
            // A missing extras bundle or key leaves routeId at -1, which matches no case in the
            // route switch.
            Bundle b = getIntent().getExtras();
            if (b != null && b.containsKey("activityrouter")) {
                routeId = b.getInt ("activityrouter", -1);
            }
        }
        catch (Exception ex) {
            AppServices.logException(ex);
        }

        int r;
        try {
            // A missing extra gives null, and parseInt(null) throws, so r falls back to 0, which
            // matches no case below.
            r = Integer.parseInt(getIntent().getStringExtra("notification_id"));
        }
        catch (Exception ex) {
            r = 0;
        }

        // 30002 opens the store with the "premiumtrial" action, 30004 grants 5 gold and shows the
        // reward dialog, and 30006 opens the daily puzzle.
        switch (r) {
            case 30002: {
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("action", "premiumtrial");
                startActivity(intent);
                break;
            }
            case 30004:
                rewardHelper.addGold(5, "ChurnReward");
                RewardDialog.create(this, 5).show();
                break;
            case 30006:
                openDailyPuzzle();
                break;
        }

        try {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        catch (Exception ex) {

        }

        // Runs after the notification switch, so a single launch can trigger both a notification
        // action and a route action.
        switch (routeId) {
            case 0:
                startGame();
                break;
            case 4:
                openDailyPuzzle();
                break;
            case 2:
                rewardHelper.addGold(5, "RouteReward");
                RewardDialog.create(this, 5).show();
                break;
        }

        System.currentTimeMillis();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept so onPremiumStateChanged can later swap the icon of the buy item.
        this.menu = menu;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home is not handled here but still reaches the super call at the end.
        if (id == android.R.id.home) {
        }
        else if (id == R.id.buyPremium) {
            AppServices.getInstance(this).logAnalyticsEvent("UserActions", "CommonValue", "GoToStore");
            Intent intent = new Intent(this, StoreActivity.class);
            // REORDER_TO_FRONT brings an existing store screen forward instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        else if (id == R.id.action_settings) {
            if (!signedIn) {
                AppServices.getInstance(this).showConfirmDialog(this);
            } else {
                Intent intent = new Intent(this, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 12333 makes onActivityResult read the color theme owner when
                // settings closes.
                startActivityForResult(intent, 12333);
            }
        }
        else if (id == R.id.action_rate) {
            AppServices.getInstance(this).logAnalyticsEvent("UserActions", "CommonValue", "RateApp");
            AppServices services = AppServices.getInstance(this);
            MyPreferences prefs = preferences;
            // nextInt(99) returns 0 to 98, so this test holds on every call and the dialog is
            // shown each time.
            if (new Random().nextInt(99) <= 100) {
                // The prompt time is saved under "rateprompt" before the dialog appears.
                prefs.getEditor().putLong("rateprompt", System.currentTimeMillis()).commit();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setTitle(R.string.rate_title);
                String message = String.format(getString(R.string.rate_message), getString(R.string.app_name));
                builder.setMessage(message);
                AlertDialog dialog = builder.create();
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.rate_now), new DialogClickHandler(services, this, prefs, 3));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.rate_never), new ChoiceClickListener(3, services, prefs));
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.rate_later), new ClickListener(services, 8));
                // With both cancel paths switched off, back presses and outside taps do not
                // dismiss the dialog, so it closes only through one of its three buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
        else if (id == R.id.send_mail) {
            try {
                String mail = "support@sudoku.example";
                String message = "Android Sudoku";

                // The subject is built as "Android Sudoku", then " Premium" if premium, then the
                // version suffix, then "_" and the user id when the id is longer than 5
                // characters. For example, a premium user with id "abcdef" gets "Android Sudoku
                // Premium 3.1.2_192_abcdef".
                if (ActivityState.isPremium)
                    message += " Premium";

                message += String.format(Locale.getDefault(), " %s_%d", "3.1.2", 192);

                ConfigHolder profile = ((ConfigHolder) AppServices.getInstance(this).profile);
                String userId = profile.userId;
                if (userId.length() > 5)
                    message += "_" + userId;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, message);

                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                } else {
                    startActivity(emailIntent);
                }
            } catch (Exception ex) {
                // Any exception from building or starting the mail intent, such as having no app
                // to handle it, is only logged.
                AppServices.logException(ex);
            }
        }
        else if (id == R.id.settingsGoBtn) {
            if (!signedIn) {
                AppServices.getInstance(this).showConfirmDialog(this);
            } else {
                Intent intent = new Intent(this, HelpActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Help and career use request code 11235, so returning from them runs
                // maybePromoteApp.
                startActivityForResult(intent, 11235);
            }
        }
        else if (id == R.id.optionsGoBtn) {
            if (!signedIn) {
                AppServices.getInstance(this).showConfirmDialog(this);
            } else {
                Intent intent = new Intent(this, CareerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 11235);
            }
        }
        // Every branch falls through to here, so the result always comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppServices.getInstance(this);
        AppServices.getInstance(this);
        // The reminder service reads the gold balance and the unfinished puzzles from this pref.
        try {
            // Builds a JSON object with the balance and the unsolved-game count and stores it
            // under "serviceextras" with apply(), which writes asynchronously. If a JSONException
            // occurs, nothing is written but the service below is still started.
            JSONObject extras = new JSONObject().put("goldnumber", rewardHelper.getBalance())
                    .put("savedgamecount", PuzzleManager.getInstance(this).countUnsolvedGames());
            getSharedPreferences("mysudokupresettingname", MODE_PRIVATE).edit()
                    .putString("serviceextras", extras.toString()).apply();
        } catch (JSONException ignored) {
        }
        // Started on every pause, after the preference write has been queued.
        startService(new Intent(this, NotificationService.class));
    }

    @Override
    public final void onDestroy() {
        try {
            // An exception anywhere in this block skips the remaining steps, including clearing
            // the profile, and is only printed.
            FirebaseUser user = auth.getCurrentUser();
            if (user != null && !user.isAnonymous()) {
                // Only non-anonymous users whose uid is longer than 10 characters trigger the
                // metadata fetch and the post of uid, email and gold.
                if (user.getUid().length() > 10) {
                    ((CloudBackupSync) AppServices.getInstance(this).storageRef).fetchMetadata(this);

                    postUserData(user);
                }
            }

            AppServices.getInstance(this);
            ConfigHolder profile = (ConfigHolder) AppServices.getInstance(this).profile;
            // Clears the cached profile fields, so later reads of userId, such as the mail
            // subject, see empty strings.
            profile.displayName = "";
            profile.email = "";
            profile.userId = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        promptShown = false;

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back press, an exception from the superclass is logged and the key is reported as
        // handled. Other keys go straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                return super.onKeyDown(keyCode, event);
            } catch (Exception ex) {
                AppServices.logException(ex);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppServices.getInstance(this);
    }

    @Override
    public final void onResume() {
        // Orientation is applied before super.onResume; the reward card is refreshed each time the
        // screen comes back.
        AppHelpers.applyScreenOrientation(this);

        super.onResume();

        updateRewardCard();

        AppServices.getInstance(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        String response = "";
        try {
            // 11235 marks the return and may show a prompt; 12333 reads the name of the current
            // color theme's owner into a local value.
            if (requestCode == 11235) {
                returnedFromActivity = true;
                maybePromoteApp();
            }
            else if (requestCode == 12333) {
                response = String.valueOf(((MyPreferences) AppServices.getInstance(this).preferences).getColorTheme().owner.name());
            }

            // Because this call sits inside the try, an exception in the steps above skips it and
            // is only logged.
            super.onActivityResult(requestCode, resultCode, data);
        }
        catch (Exception ex) {
            ex.getMessage();
            AppServices.logException(ex);
        }
    }

    @Override
    public final void onSkuDetailsLoaded(HashMap map) {
    }

    @Override
    public final void onPurchasesProcessed(List list) {
    }

    @Override
    public final void onPremiumStateChanged() {
        MenuItem buyItem = menu.findItem(R.id.buyPremium);

        // Premium users see a check icon on the buy item; others see a cart icon.
        if (ActivityState.isPremium)
            buyItem.setIcon(R.drawable.ic_check);
        else
            buyItem.setIcon(R.drawable.ic_shopping_cart);
    }

    @Override
    public final void onCloudResponse(CloudResponse cloudResponse) {
        int code = cloudResponse.code;
        String value = cloudResponse.value;
        String msg = String.format("postDataToCloud onCloudResponse code: %d, value: %s", code, value);

        // Only response code 10038 is acted on; every other code is ignored.
        if (code == 10038) {
            try {
                // The JSON must contain "update_gold", "adajust_gold" and "first_active". A
                // missing key throws, is logged, and skips the remaining steps.
                JSONObject json = new JSONObject(value);
                int gold = json.getInt("update_gold");
                int adjGold = json.getInt("adajust_gold");
                // The backup dialog appears only when the adjustment is positive, and it shows
                // that amount.
                if (adjGold > 0) {
                    AlertDialog dialog = new MaterialAlertDialogBuilder(this).create();
                    dialog.setIcon(R.drawable.ic_payment_black_24dp);
                    dialog.setTitle(R.string.cloud_backup);
                    dialog.setMessage(String.format(getString(R.string.payment_backup_fmt), adjGold));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DismissListener(dialog, 4));
                    dialog.show();
                }

                // Enforces a floor of 5: a server value of 2 is stored as 5, while 12 is stored
                // unchanged.
                gold = Math.max(gold, 5);

                preferences.getEditor().putInt("newrtptssmatill", gold).commit();

                // Reloads the counter from the gold manager's preferences and pushes it into its
                // balance, so the in-memory balance matches the stored value.
                int counter = rewardHelper.preferences.getCounter();
                rewardHelper.balance.setValue(counter);

                int totalGold = preferences.getCounter();

                checkFirstPuzzleReward();

                String appOpenDate = json.getString("first_active");
                // The server's first-active value is stored under "factive".
                preferences.getEditor().putString("factive", appOpenDate).commit();
            } catch (Exception ex) {
                AppServices.logException(ex);
            }
        }
    }

    public final void checkFirstPuzzleReward() {
        // auth must be set before this runs. Only a non-anonymous user gets a listener on
        // users/<uid>/reward_firstpuzzle.
        FirebaseUser user = this.auth.getCurrentUser();
        if (user != null && !user.isAnonymous()) {
            DatabaseReference userRef = FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid());
            // addValueEventListener stays attached and fires on each later change, so every call
            // to this method adds another listener.
            userRef.child("reward_firstpuzzle").addValueEventListener(new ValueListener(2, this, userRef));
        }
    }

    /**
     * Formats bytes as uppercase two-digit hex separated by colons. For example, {5, -85} gives
     * "05:AB", and an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // A negative byte is sign-extended, so -85 becomes "ffffffab"; the last two characters
            // are kept below. A single digit such as "5" is padded to "05". Both checks use the
            // length measured before padding.
            String h = Integer.toHexString(bytes[i]);
            int l = h.length();

            if (l == 1) h = "0" + h;

            if (l > 2) h = h.substring(l - 2, l);

            builder.append(h.toUpperCase());

            if (i < bytes.length - 1)
                builder.append(':');
        }
        return builder.toString();
    }

    public final void openDailyPuzzle() {
        Intent intent = new Intent(this, DailyPuzzleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 11235 makes its return run maybePromoteApp.
        startActivityForResult(intent, 11235);
    }

    public final void updateRewardCard() {
        if (rewardCard != null) {
            int r = PuzzleManager.getInstance(this).countUnsolvedGames();

            // Views are touched only when the count changes. For example, going from -1 to 3 shows
            // the card with "3" in its text, while going to 0 hides it.
            if (r != rewardCount) {
                rewardCount = r;

                View card = rewardCard;

                if (rewardCount == 0) {
                    // Hidden through alpha and disabled, so the card keeps its place in the
                    // layout; its text is left as it was.
                    card.setAlpha(0.0f);
                    card.setEnabled(false);
                } else {
                    card.setAlpha(1.0f);
                    card.setEnabled(true);

                    TextView text = findViewById(R.id.rewardToPlaceTxt);
                    text.setText(String.format(getString(R.string.reward_fmt), rewardCount));
                }
            }
        }
    }

    public final void openAccount(boolean signInReward) {
        if (!signedIn) {
            AppServices.getInstance(this).showConfirmDialog(this);
        } else {
            Intent intent = new Intent(this, AccountActivity.class);
            if (signInReward) {
                // The "signinreward" extra is added only when requested; otherwise the account
                // screen opens without it.
                intent.putExtra("signinreward", true);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 11235);
        }
    }

    public final void startGame() {
        if (!signedIn) {
            AppServices.getInstance(this).showConfirmDialog(this);
        } else {
            // A count of 0 opens the new-game sheet. Any other value opens the resume screen.
            if (rewardCount == 0) {
                if (!signedIn) {
                    AppServices.getInstance(this).showConfirmDialog(this);
                } else {
                    NewGameSheetDialog dialog = new NewGameSheetDialog();
                    dialog.show(getSupportFragmentManager(), "");
                }
            } else {
                Intent intent = new Intent(this, ResumeGameActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 11235);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Only request code 22664 is handled. Results for the 50011 read request made below
            // match no case and do nothing here.
            case 22664:
                boolean granted = true;
                // Counts as granted only when there is at least one result and the first one is
                // PERMISSION_GRANTED; otherwise a no-permission message is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 50011);

                    String state = Environment.getExternalStorageState();
                    // All database work needs mounted external storage and an existing or
                    // creatable "Sudoku" folder. If either is missing, only the reward card is
                    // refreshed.
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        File dbFile = getDatabasePath("save_games.db");

                        File externalDir = Environment.getExternalStorageDirectory();
                        File keyDir = new File(externalDir, "Sudoku");
                        if (keyDir.isDirectory() || keyDir.mkdirs()) {
                            // This string resource is the key passed to both the signature check
                            // and the signing transform, so the same resource must be used for
                            // signing and for verifying.
                            String cMark = getString(R.string.db_mark);
                            File backUp = new File(keyDir, "database.bak");
                            File keyFile = new File(keyDir, "database.bak.sig");
                            File newBkp = new File(keyDir, "database.update");

                            boolean hasBackup = backUp.isFile();
                            boolean hasDbFile = dbFile.isFile();
                            dbFile.length();
                            // A pending update replaces the database, and a missing database is
                            // restored from the backup, each when its signature matches
                            if (newBkp.isFile()) {
                                // granted is reused as a success flag: the parent folder is
                                // created if needed, then the update is copied over the database
                                // only if it verifies against "database.update.sig", and it is
                                // deleted only after a successful copy. Control then continues to
                                // the backup step, so the new database is backed up in the same
                                // call.
                                File parent = dbFile.getParentFile();
                                if (!parent.isDirectory()) {
                                    granted = parent.mkdirs();
                                    if (!granted) parent.toString();
                                }
                                if (granted) {
                                    newBkp.getAbsolutePath();
                                    dbFile.isFile();
                                    granted = FileCrypto.isSigned(cMark, newBkp, new File(keyDir, "database.update.sig"));

                                    if (granted && FileCrypto.copyFile(newBkp, dbFile))
                                        newBkp.delete();
                                }
                            }
                            else if (hasBackup && !hasDbFile) {
                                // This restore branch returns early, so a restored database is not
                                // backed up again in the same call.
                                File parent = dbFile.getParentFile();
                                boolean parentReady;
                                if (parent.isDirectory()) {
                                    parentReady = true;
                                } else {
                                    parentReady = parent.mkdirs();
                                    if (!parentReady) parent.toString();
                                }
                                if (parentReady) {
                                    keyFile.getAbsolutePath();
                                    if (keyFile.isFile()) {
                                        granted = FileCrypto.isSigned(cMark, backUp, keyFile);
                                    }
                                    if (granted) {
                                        backUp.getAbsolutePath();
                                        FileCrypto.copyFile(backUp, dbFile);
                                    }
                                }
                                updateRewardCard();
                                return;
                            }
                            // Back up the current database together with its signature
                            if (dbFile.isFile()) {
                                keyFile.getAbsolutePath();
                                try {
                                    // The signature of the current database is written to
                                    // "database.bak.sig" before the copy. If reading, signing or
                                    // writing throws, the method refreshes the card and returns
                                    // without copying.
                                    byte[] bytes1 = FileCrypto.transform(cMark, FileCrypto.readBytes(dbFile));
                                    try (OutputStream os = new FileOutputStream(keyFile)) {
                                        os.write(bytes1);
                                    }
                                }
                                catch (IOException | GeneralSecurityException ex) {
                                    updateRewardCard();
                                    return;
                                }
                                backUp.getAbsolutePath();
                                FileCrypto.copyFile(dbFile, backUp);
                            }
                        }
                    }

                    updateRewardCard();
                }
                else {
                    AppServices.getInstance(this).showMessageRes(this, findViewById(R.id.gridContainer), R.string.no_perm, 1);
                }
                break;
        }
    }

    public final void maybePromoteApp() {
        // Requests a store review when the "ratepromptstch" preference (default true) is set and
        // more than 5 games are solved. Because this branch wins whenever both conditions hold,
        // the reward-dialog branch is reached mainly when that preference is false.
        if (promoteEnabled && !promptShown && preferences.getSudokuPrefs().getBoolean("ratepromptstch", true) && PuzzleManager.getInstance(this).countSolvedGames() > 5 ) {
            AppServices.getInstance(this);
            AppServices.requestReview(this);
            promptShown = true;
        } else if (promoteEnabled && !promptShown && PuzzleManager.getInstance(this).countSolvedGames() > 10 && new Random().nextInt(99) < 10) {
            showRewardDialog();
            promptShown = true;
        }

        if (!promptShown) {
            // The remote "AppPromoteBasis" value is a percent chance, with 10 used when it is
            // missing or not a number.
            String s = AppServices.getInstance(this).getRemoteString("AppPromoteBasis");

            int i = 10;
            try {
                i = Integer.parseInt(s);
            }
            catch (Exception ignored) {
            }
            Random rand = new Random(System.currentTimeMillis());
            // Number of days that must pass between promotions: the stored count, with 0 treated
            // as 1, tripled and capped at 18. So 0 gives 3, 4 gives 12, and 7 gives 21, capped to
            // 18.
            int latercount = preferences.getIntSetting("latercount");
            if (latercount == 0) latercount = 1;
            latercount = latercount * 3;
            if (latercount > 18) latercount = 18;

            // With i = 10 this passes 10% of the time; a value of 100 or more always passes and 0
            // or less never does.
            if (rand.nextInt(100) < i) {
                long lastPromote = preferences.getSudokuPrefs().getLong("apppromote", 0);
                // Whole days since the last promotion, at 86400000 ms per day. A missing timestamp
                // defaults to 0, which gives a very large day count, so the first promotion is
                // never blocked by the wait.
                long dayCount = (System.currentTimeMillis() - lastPromote) / 86400000L;
                if ((double) dayCount >= latercount) {
                    // The timestamp is saved before the install check, so the wait restarts even
                    // when no dialog follows.
                    preferences.getEditor().putLong("apppromote", System.currentTimeMillis()).commit();
                    boolean a1 = false;
                    PackageManager pm = getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so a1 and a2 are true only for installed packages.
                        pm.getPackageInfo("com.volcantech.gomoku", 0);
                        a1 = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    boolean a2 = false;
                    pm = getPackageManager();
                    try {
                        pm.getPackageInfo("com.volcantech.reversi", 0);
                        a2 = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    if (!a1 || !a2) {
                        // The choice always lands on a package that is not installed. With only
                        // the first missing, both coin results give the first package; with only
                        // the second missing, both give the second; with both missing, the coin
                        // decides.
                        boolean code = rand.nextBoolean();
                        String game = "com.volcantech.reversi";
                        if (code) {
                            if (!a1) game = "com.volcantech.gomoku";
                        } else if (a2) game = "com.volcantech.gomoku";

                        AppPromoteDialog dialog = new AppPromoteDialog();
                        dialog.game = game;
                        // The dialog is posted to the current thread's looper and shown 500 ms
                        // later.
                        new Handler().postDelayed(new ScreenTaskRunnable(this, dialog, false, 20), 500);
                    }
                }
            }
        }
    }

    public final void showRewardDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        // The share prompt's message is formatted with the number 100.
        String message = String.format(getString(R.string.share_note1_custom), 100);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.share_with_friends, new ClickListener(this, 5));
        builder.setNegativeButton(R.string.no_thanks, new ClickListener(4));
        builder.create().show();
    }

    public final void postUserData(FirebaseUser user) {
        try {
            String url = "act/8d9639598c9f5c6221a230e8bce10d66d37b5ff6.php";

            // The payload holds the uid, the email and the stored gold counter, and is sent as a
            // string to a relative URL by an async task. Any failure is only logged.
            JSONObject json = new JSONObject();

            json.put("userid", user.getUid());
            json.put("email", user.getEmail());

            json.put("gold", preferences.getCounter());

            AppServices.getInstance(this);
            AppServices.runAsyncTask(null, 0, url, json.toString());
        }
        catch (Exception ex) {
            AppServices.logException(ex);
        }
    }

    /**
     * Shares a subject of the sloc text plus "#" and the app name, and a body of the android text
     * plus the app name, a CRLF and BuildInfo.shareUri.
     */
    public static void showSupportDialog(MainActivity activity) {
        AppServices.shareText(activity, activity.getResources().getString(R.string.uses_sloc) + " #" + activity.getResources().getString(R.string.app_name),
                activity.getResources().getString(R.string.kmu_android) + " #" + activity.getResources().getString(R.string.app_name) + "\r\n" + BuildInfo.shareUri);
    }
}
