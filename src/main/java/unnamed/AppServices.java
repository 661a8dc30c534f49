/*
 * Central service holder for the app. The constructor starts Firebase and sets up the ad
 * configuration, preferences, sound, analytics and billing, and getInstance keeps one lazily
 * created instance. Static helpers open the store page, run the review flow, share text with an
 * image, detect tablets, read the notification permission and load images. Instance methods read
 * Remote Config to choose between Snackbar and Toast, show the ad and gold dialogs, and limit how
 * often a push prompt appears using a stored timestamp. putMetadata and build read the same
 * untyped fields as an event record, and onStateChanged reads them as dialog widgets, so each use
 * depends on what the caller stored.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.currency.GoldManager;
import le.lenovo.sudoku.helpers.MyPreferences;
import le.lenovo.sudoku.helpers.SoundHelper;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;
import le.lenovo.sudoku.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Implements StateObserver so that onStateChanged can drive a posting dialog from the widgets held
 * in its fields.
 */
public final class AppServices implements StateObserver {
    /**
     * Assigned by getInstance while holding the lock on AppServices.class, but code elsewhere can
     * also assign it because it is public.
     */
    public static AppServices instance;
    // The same fields are shared by the service singleton, the event record builder and the workshop dialog observer.
    public Object container;
    /**
     * Holds the FirebaseRemoteConfig once fetchRemoteConfig has run. build reads it as the event
     * time in milliseconds, and onStateChanged reads it as the name input layout.
     */
    public Object remoteConfig;
    /**
     * Holds the CloudBackupSync created by initStorage. build reads it as the encrypted experiment
     * ids, and onStateChanged reads it as the SudokuActivity.
     */
    public Object storageRef;
    /**
     * Holds the ConfigHolder created by the constructor. build reads it as the clear experiment
     * ids, and onStateChanged reads it as a one-element int counter.
     */
    public Object profile;
    /**
     * Holds the host Context from the constructor. putMetadata and build treat it as the metadata
     * HashMap, and onStateChanged treats it as the message TextView.
     */
    public Object context;
    public Object adConfig;
    /**
     * Holds MyPreferences, which showPushPrompt reads. build reads the field as the
     * EncodedPayload, and onStateChanged reads it as a button.
     */
    public Object preferences;
    public Object soundHelper;
    public Object analytics;
    public Object analyticsWrapper;
    public Object billingManager;

    /**
     * FirebaseApp.initializeApp runs first because the FirebaseMessaging, FirebaseAnalytics and
     * later Firebase getInstance calls need an initialized default app.
     */
    public AppServices(Context hostContext) {
        FirebaseApp.initializeApp(hostContext);
        // Both profile strings start as empty rather than null.
        ConfigHolder profileInfo = new ConfigHolder();
        profileInfo.userId = "";
        profileInfo.displayName = "";
        this.profile = profileInfo;
        this.context = hostContext;
        AdManager adManager = new AdManager();
        adManager.interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
        adManager.rewardedAdUnitId = "ca-app-pub-0000000000000000/1111111111";
        this.adConfig = adManager;
        // Uses the application context, which lives as long as the process, for preferences held
        // by this long-lived singleton.
        MyPreferences prefs = new MyPreferences(hostContext.getApplicationContext());
        this.preferences = prefs;
        this.soundHelper = new SoundHelper(hostContext);
        // The result is discarded, so the call only makes sure the messaging instance exists.
        FirebaseMessaging.getInstance();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(hostContext);
        this.analytics = firebaseAnalytics;
        // The wrapper and the billing manager share this one FirebaseAnalytics instance.
        this.analyticsWrapper = new AnalyticsLogger(firebaseAnalytics);
        // The store connects it when it opens (StoreActivity).
        this.billingManager = new BillingManager(firebaseAnalytics);
        // Turns on Facebook SDK debug mode, which the logging behaviors added below need in order
        // to print.
        FacebookSdk.setIsDebugEnabled(true);
        // Adds GRAPH_API_DEBUG_WARNING too when GRAPH_API_DEBUG_INFO is already on.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        prefs.getSudokuPrefs().getString("admobappid", "none").equalsIgnoreCase("none");
        // Stores the device locale's country code in BuildInfo.country and logs it as the Country
        // parameter of a UserProfile event. This runs last, after analytics is assigned. The
        // country code can be an empty string, for example for a locale that gives only a
        // language.
        logAnalyticsEvent("UserProfile", "Country", BuildInfo.country = hostContext.getResources().getConfiguration().locale.getCountry());
    }

    /**
     * Prefers the application context and falls back to the given one. Both outcomes, a failed
     * task or the review flow, end in the same ReviewCompleteListener.
     */
    public static void requestReview(HostContext hostContext) {
        Context appContext = hostContext.getApplicationContext();
        if (appContext == null) {
            appContext = hostContext;
        }
        ReviewManager client = ReviewManagerFactory.create(appContext);
        // Without the official Play Store the task fails at once (Review Error -1).
        Task result = client.requestReviewFlow();
        ReviewCompleteListener cb = new ReviewCompleteListener(2, client, hostContext);
        result.addOnCompleteListener(cb);
    }

    /**
     * The positive button uses the sign-in label and a ContextClickListener bound to the same
     * context. The negative button uses the not-now label and a ClickCodeListener with code 12.
     */
    public static void showMessageDialog(Context baseContext, String message) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(baseContext);
        builder.setMessage(message);
        AlertDialog dialog = builder.create();
        String okText = baseContext.getResources().getString(R.string.sign_in);
        ContextClickListener okListener = new ContextClickListener(baseContext);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, okListener);
        String cancelText = baseContext.getResources().getString(R.string.not_now);
        ClickCodeListener cancelListener = new ClickCodeListener(12);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, cancelListener);
        dialog.show();
    }

    /**
     * Returns true only if startActivity succeeds. Any exception, such as
     * ActivityNotFoundException when nothing handles market: uris, shows a long Toast and returns
     * false.
     */
    public static boolean openStorePage(Context hostContext) {
        boolean result = false;
        try {
            Uri uri = Uri.parse("market://details?id=" + hostContext.getPackageName().toString());
            Intent gpIntent = new Intent(Intent.ACTION_VIEW, uri);
            hostContext.startActivity(gpIntent);
            result = true;
        } catch (Exception e) {
            String message = hostContext.getResources().getString(R.string.store_not_found);
            Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
        }
        return result;
    }

    /**
     * Uses double-checked creation. The outer check skips the lock once an instance exists, and
     * the inner check stops two threads that both saw null from each building one. Only the first
     * caller's context is kept, and later contexts are ignored.
     */
    public static AppServices getInstance(Context hostContext) {
        if (instance == null) {
            synchronized (AppServices.class) {
                if (instance == null) {
                    instance = new AppServices(hostContext);
                }
            }
        }
        return instance;
    }

    /**
     * Writes the launcher icon to cache/images/image.png, overwriting any earlier file. Returns a
     * FileProvider content uri so that another app can read the file without file access. Throws
     * IOException if the file cannot be written.
     */
    public static Uri createImageUri(Context hostContext) throws IOException {
        Bitmap shareImage = BitmapFactory.decodeResource(hostContext.getResources(), R.mipmap.ic_launcher);
        File imagesFolder = new File(hostContext.getCacheDir(), "images");
        // The result of mkdirs is ignored, so a folder that could not be created makes the
        // FileOutputStream below throw.
        imagesFolder.mkdirs();
        String outputPath = imagesFolder.toString() + "/image.png";
        FileOutputStream stream = new FileOutputStream(outputPath);
        // PNG is lossless, so the quality value 100 has no effect.
        shareImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        // This is the same path as outputPath, rebuilt as a File because getUriForFile needs one.
        File file = new File(imagesFolder, "image.png");
        String authority = "le.lenovo.sudoku.fileprovider";
        // getUriForFile throws IllegalArgumentException unless this authority matches a declared
        // provider whose paths include the cache images folder.
        Uri contentUri = FileProvider.getUriForFile(hostContext, authority, file);
        return contentUri;
    }

    public static boolean isTablet(Context hostContext) {
        Configuration config = hostContext.getResources().getConfiguration();
        // Keeps only the size bits of screenLayout. LARGE (3) and XLARGE (4) count as a tablet,
        // while SMALL (1), NORMAL (2) and UNDEFINED (0) do not.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Sets the callback and id before starting the task, then runs it on the shared thread pool so
     * several tasks can run in parallel instead of one after another as with execute().
     */
    public static void runAsyncTask(CloudCallback taskContext, int taskId, String... str) {
        SvgLoaderTask task = new SvgLoaderTask();
        task.context = taskContext;
        task.resourceId = taskId;
        Executor exec = AsyncTask.THREAD_POOL_EXECUTOR;
        task.executeOnExecutor(exec, str);
    }

    /**
     * Records the exception as non-fatal in Crashlytics; the catch blocks in this class report
     * through here.
     */
    public static void logException(Exception e) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.recordException(e);
    }

    /**
     * Shares the body, title and subject through a chooser. The launcher image is attached as
     * ClipData, and if creating it fails the exception is logged and the text is still shared.
     */
    public static void shareText(Context base, String title, String sbody) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sbody);
        sharingIntent.putExtra(Intent.EXTRA_TITLE, title);
        String subject = base.getResources().getString(R.string.share_subject);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            Uri imageUri = createImageUri(base);
            ContentResolver resolver = base.getContentResolver();
            String label = "";
            ClipData data = ClipData.newUri(resolver, label, imageUri);
            // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read
            // the content uri. setFlags replaces any flags set earlier.
            sharingIntent.setClipData(data);
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            sharingIntent.setFlags(flags);
        } catch (Exception e) {
            AppServices.logException(e);
        }
        // A null title makes the chooser use the system default heading.
        Intent chooser = Intent.createChooser(sharingIntent, null);
        base.startActivity(chooser);
    }

    public static void updateNotificationPermission(Context hostContext) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are
        // recorded as allowed without a check.
        if (Build.VERSION.SDK_INT >= 33) {
            boolean newEnabled = true;
            String permissionName = "android.permission.POST_NOTIFICATIONS";
            if (ContextCompat.checkSelfPermission(hostContext, permissionName) != PackageManager.PERMISSION_GRANTED) {
                newEnabled = false;
            }
            BuildInfo.notificationPermission = newEnabled;
        } else {
            BuildInfo.notificationPermission = true;
        }
    }

    // Loads the uri into the view through the bundled image loader, keyed by app version and night mode for resource uris.
    public static void loadImage(Context hostContext, ImageView target, Uri uri) {
        // A null view or uri is skipped without loading anything.
        if (target != null && uri != null) {
            // Glide adds the theme and a version/night-mode signature for android.resource uris
            // and picks the transform for the view's scale type.
            Glide.with(hostContext).load(uri).transform(new CircleCrop()).into(target);
        }
    }

    /**
     * Returns the first child of the container, or null when the container is null or has no
     * children. container must hold a RelativeLayout here, or the cast throws ClassCastException.
     */
    public View getContainerChild() {
        View child = null;
        RelativeLayout layout = (RelativeLayout) this.container;
        if ((layout != null) && (layout.getChildCount() > 0)) {
            child = ((RelativeLayout) this.container).getChildAt(0);
        }
        return child;
    }

    public void showMessageRes(Context baseContext, View anchorView, int messageId, int length) {
        // Until fetchRemoteConfig stores the client this reads an empty string, so messages fall
        // back to Toast.
        String msgType = getRemoteString("Sudoku_Message_Type");
        boolean isSnackbar = msgType.equalsIgnoreCase("snackbar");
        if (isSnackbar) {
            boolean snackbarView = anchorView != null;
            if (snackbarView) {
                int duration = length;
                // Converts Toast lengths to Snackbar durations: 1 (Toast LONG) becomes 0 (Snackbar
                // LENGTH_LONG), and 0 (Toast SHORT) becomes -1 (LENGTH_SHORT). Other values pass
                // through unchanged.
                if (length == 1) {
                    duration = 0;
                } else if (length == 0) {
                    duration = -1;
                }
                View view = anchorView;
                CharSequence text = view.getResources().getText(messageId);
                Snackbar bar = Snackbar.make(view, text, duration);
                bar.show();
                return;
            }
        }
        Toast.makeText(baseContext, messageId, length).show();
    }

    /**
     * Makes the same Snackbar or Toast choice and duration mapping as showMessageRes, for text
     * that is already a string.
     */
    public void showMessageText(Context baseContext, View anchorView, String message, int length) {
        String msgType = getRemoteString("Sudoku_Message_Type");
        boolean isSnackbar = msgType.equalsIgnoreCase("snackbar");
        if (isSnackbar && anchorView != null) {
            View base = anchorView;
            int duration = length;
            if (length == 1) {
                duration = 0;
            } else if (length == 0) {
                duration = -1;
            }
            Snackbar bar = Snackbar.make(base, message, duration);
            bar.show();
            return;
        }
        Toast.makeText(baseContext, message, length).show();
    }

    /**
     * Offers gold in exchange for watching a rewarded video. The dialog is shown before its
     * buttons are set up, because AlertDialog creates its buttons only in show() and getButton can
     * return null before that.
     */
    public void showRateDialog(Activity baseActivity, GoldManager sudokuInfo) {
        AdManager adManager = (AdManager) this.adConfig;
        WeakReference weakThis = new WeakReference(baseActivity);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(baseActivity);
        builder.setTitle(R.string.not_enough_gold_title);
        builder.setMessage("");
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        StateHolder holder = new StateHolder(this, dialog, weakThis, baseActivity, sudokuInfo);
        // This blank label only makes sure the positive button gets created; the real text is set
        // after show().
        String okText = "     ";
        DialogClickHandler okListener = new DialogClickHandler(this, holder, baseActivity, 2);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okText, okListener);
        String cancelText = baseActivity.getResources().getString(R.string.not_now);
        ClickCodeListener cancelListener = new ClickCodeListener(14);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, cancelListener);
        dialog.show();
        Object[] args = new Object[1];
        // The message is formatted with 10. For example, a %d in watch_video_gold_msg becomes 10.
        final Integer numSettings = 10;
        args[0] = numSettings;
        String locText = baseActivity.getString(R.string.watch_video_gold_msg);
        String filtered = String.format(locText, args);
        dialog.setMessage(filtered);
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            // If a rewarded ad is already loaded, the button is enabled with the watch label.
            // Otherwise a load starts with the holder passed in, and the button stays disabled
            // with the loading label.
            boolean rewardedReady = adManager.isRewardedAdReady(0);
            if (rewardedReady) {
                okButton.setText(R.string.watch_video);
                okButton.setEnabled(true);
                return;
            }
            adManager.loadRewardedAd(baseActivity, 0, holder, 0);
            okButton.setEnabled(false);
            okButton.setText(R.string.loading_video);
        }
    }

    /**
     * Shows a dialog with no message and a single OK button placed in the negative slot. The
     * button's listener receives this service and the parent context.
     */
    public void showConfirmDialog(Context parent) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(parent);
        AlertDialog dialog = builder.create();
        int confirmId = R.string.ok;
        String confirmText = parent.getString(confirmId);
        ContextClickListener confirmListener = new ContextClickListener(this, parent);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, confirmText, confirmListener);
        dialog.show();
    }

    /**
     * Skips the ad for premium users or when adState is null, and a SudokuActivity host then
     * continues at once through continueAfterInterstitial(callerId). When an interstitial is
     * shown, continuing is left to InterstitialCallback.
     */
    public void showInterstitialAd(final FragmentActivity hostActivity, int callerId) {
        AdManager adManager = (AdManager) this.adConfig;
        adManager.getClass();
        try {
            if (!ActivityState.isPremium) {
                Object adState = adManager.adState;
                boolean adEnabled = adState != null;
                if (adEnabled) {
                    boolean isInterstitial = adState instanceof InterstitialAd;
                    if (isInterstitial) {
                        InterstitialAd ad = (InterstitialAd) adState;
                        // The callback is attached before show so that it receives every event of
                        // this showing, along with the caller id to pass on.
                        ad.setAdEventCallback(new InterstitialCallback(adManager, hostActivity, callerId));
                        ad.show(hostActivity);
                        return;
                    }
                    return;
                }
            }
            // Hosts that are not a SudokuActivity get no continuation call.
            if (hostActivity instanceof SudokuActivity) {
                SudokuActivity activity = (SudokuActivity) hostActivity;
                activity.continueAfterInterstitial(callerId);
            }
        } catch (Exception e) {
            if (hostActivity instanceof SudokuActivity) {
                SudokuActivity activity = (SudokuActivity) hostActivity;
                activity.continueAfterInterstitial(callerId);
            }
            AppServices.logException(e);
        }
    }

    /**
     * Unless force is set, returns when fewer than 2 whole days have passed since the time stored
     * under pushprompt. For example, a 47-hour gap gives 1 day and no prompt, while a 48-hour gap
     * gives 2 days and shows it. A missing key reads as 0, so the gap covers the whole epoch and
     * the prompt shows. A stored time in the future gives a negative gap and also suppresses the
     * prompt.
     */
    public void showPushPrompt(HostContext hostContext, int messageId, DialogInterface.OnClickListener listener, boolean force) {
        if (!force) {
            MyPreferences prefs = (MyPreferences) this.preferences;
            SharedPreferences sharedPrefs = prefs.getSudokuPrefs();
            String lastKey = "pushprompt";
            long lastPromptTime = sharedPrefs.getLong(lastKey, 0L);
            long currentTime = System.currentTimeMillis();
            long timeDiffMillis = currentTime - lastPromptTime;
            long oneDayMillis = 86400000;
            long timeDiffDays = timeDiffMillis / oneDayMillis;
            Double dayDiff = (double) timeDiffDays;
            Double thresholdDays = 2.0;
            int cmp = dayDiff.compareTo(thresholdDays);
            if (cmp < 0) {
                return;
            }
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(hostContext);
        builder.setTitle(R.string.push_prompt_title);
        builder.setMessage(messageId);
        AlertDialog dialog = builder.create();
        String positiveText = hostContext.getResources().getString(R.string.push_prompt_allow);
        // The same listener handles both buttons and tells them apart by its button argument.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, listener);
        String negativeText = hostContext.getResources().getString(R.string.not_now);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, listener);
        dialog.show();
    }

    /**
     * Adds an entry to the HashMap held in context, and a repeated key replaces the earlier value.
     * When context is null, it passes an autoMetadata error to ExceptionThrower.throwIllegalState
     * instead.
     */
    public void putMetadata(String key, String value) {
        HashMap meta = (HashMap) this.context;
        if (meta != null) {
            meta.put(key, value);
            return;
        }
        String errMsg = "Property \"autoMetadata\" has not been set";
        ExceptionThrower.throwIllegalState(errMsg);
    }

    /**
     * Adds the name of every missing required property to a list, each with a leading space, then
     * reports them all together. For example, with only eventMillis and uptimeMillis null, the
     * text is "Missing required properties: eventMillis uptimeMillis".
     */
    public EventInternal build() {
        String stringUsed = "";
        String transportName = (String) this.container;
        if (transportName == null) {
            String prefix = " transportName";
            stringUsed = stringUsed.concat(prefix);
        }
        boolean payloadEmpty = (EncodedPayload) this.preferences == null;
        if (payloadEmpty) {
            String payloadErrorMsg = " encodedPayload";
            stringUsed = stringUsed.concat(payloadErrorMsg);
        }
        Long eventMillis = (Long) this.remoteConfig;
        if (eventMillis == null) {
            stringUsed = stringUsed.concat(" eventMillis");
        }
        Long uptimeMillis = (Long) this.analytics;
        if (uptimeMillis == null) {
            stringUsed = stringUsed.concat(" uptimeMillis");
        }
        Map metadata = (HashMap) this.context;
        if (metadata == null) {
            stringUsed = stringUsed.concat(" autoMetadata");
        }
        boolean display = stringUsed.isEmpty();
        if (display == false) {
            EventInternal record = null;
            String errPrefix = "Missing required properties:";
            String combined = errPrefix.concat(stringUsed);
            ExceptionThrower.throwIllegalState(combined);
            // Reached only if throwIllegalState returns, in which case the result is null.
            return record;
        }
        // Only the five properties above are checked. The code, product id, pseudonymous id and
        // both experiment id arrays are passed on without any check.
        EventInternal.Builder record = EventInternal.builder().setTransportName((String) this.container).setCode((Integer) this.adConfig).setEncodedPayload((EncodedPayload) this.preferences).setEventMillis((Long) this.remoteConfig).setUptimeMillis((Long) this.analytics).setProductId((Integer) this.soundHelper).setPseudonymousId((String) this.analyticsWrapper).setExperimentIdsClear((byte[]) this.profile).setExperimentIdsEncrypted((byte[]) this.storageRef);
        // Copies every metadata entry, casting each key and value to String, so an entry of
        // another type throws ClassCastException.
        for (Object entry : metadata.entrySet()) {
            record.addMetadata((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
        }
        return record.build();
    }

    /**
     * Returns an empty string before fetchRemoteConfig stores the client. After that it returns
     * the Remote Config value, which falls back to the defaults, and then to an empty string for
     * keys it does not know.
     */
    public String getRemoteString(String key) {
        FirebaseRemoteConfig configClient = (FirebaseRemoteConfig) this.remoteConfig;
        String value = (configClient == null) ? "" : configClient.getString(key);
        return value;
    }

    /**
     * Keeps one CloudBackupSync for each user key. It creates a new one when none exists or when
     * the key differs from the stored one, and keeps the existing entry and its state when the key
     * is the same. Each new entry starts with dirty false and no holder.
     */
    public void initStorage(File directory, String sudokuKey) {
        CloudBackupSync holder = (CloudBackupSync) this.storageRef;
        if (holder == null) {
            CloudBackupSync newEntry;
            newEntry = new CloudBackupSync();
            newEntry.holder = null;
            // Bound to the storage bucket of the default FirebaseApp.
            FirebaseStorage defaultSource = FirebaseStorage.getInstance();
            newEntry.storage = defaultSource;
            newEntry.files = directory;
            newEntry.userKey = sudokuKey;
            newEntry.dirty = false;
            this.storageRef = newEntry;
            return;
        }
        String existingKey = (String) holder.userKey;
        // A null sudokuKey never equals the stored key, so it replaces the entry.
        boolean keyMatches = existingKey.equals(sudokuKey);
        if (keyMatches == false) {
            CloudBackupSync newEntry;
            newEntry = new CloudBackupSync();
            newEntry.holder = null;
            // Bound to the storage bucket of the default FirebaseApp.
            FirebaseStorage defaultSource = FirebaseStorage.getInstance();
            newEntry.storage = defaultSource;
            newEntry.files = directory;
            newEntry.userKey = sudokuKey;
            newEntry.dirty = false;
            this.storageRef = newEntry;
        }
    }

    public void fetchRemoteConfig() {
        FirebaseRemoteConfig configClient = FirebaseRemoteConfig.getInstance();
        // The client is stored before the async calls below, so getRemoteString can use it
        // straight away.
        this.remoteConfig = configClient;
        // Default settings: the minimum fetch interval is 43200 seconds, which is 12 hours.
        configClient.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // Default values come from the bundled XML resource as <entry><key/><value/></entry> items.
        configClient.setDefaultsAsync(R.xml.remote_config_defaults);
        // fetchAndActivate fetches and applies new values in one task. TaskCompleteHandler with
        // code 3 runs when it completes, and FailureListener with code 4 runs when it fails.
        Task remoteActivateTask = configClient.fetchAndActivate();
        TaskCompleteHandler shareConf = new TaskCompleteHandler(this, 3);
        // addOnCompleteListener returns the same task, so the failure listener is also attached to
        // the fetch task.
        Task task2 = remoteActivateTask.addOnCompleteListener(shareConf);
        FailureListener failureLog = new FailureListener(4);
        task2.addOnFailureListener(failureLog);
    }

    /**
     * Logs one event whose single string parameter is built by CommonUtils. analytics must already
     * hold the FirebaseAnalytics instance set by the constructor.
     */
    public void logAnalyticsEvent(String eventName, String providerName, String tipo) {
        Bundle bundle = CommonUtils.createStringBundle(providerName, tipo);
        ((FirebaseAnalytics) this.analytics).logEvent(eventName, bundle);
    }

    @Override
    public void onStateChanged(Object state) {
        PuzzleItemSlot slot = (PuzzleItemSlot) state;
        AlertDialog dialog = (AlertDialog) this.soundHelper;
        int[] refCount = (int[]) this.profile;
        SudokuActivity activity = (SudokuActivity) this.storageRef;
        TextInputLayout inputLayout = (TextInputLayout) this.remoteConfig;
        Button okButton = (Button) this.preferences;
        TextView messageText = (TextView) this.context;
        ProgressBar progress = (ProgressBar) this.analytics;
        Button cancelButton = (Button) this.adConfig;
        Button okButton2 = (Button) this.container;
        WorkshopPuzzleItem item = slot.item;
        int retriveState = slot.index;
        // JsonUtils.ordinal turns the slot index into the case number used in the switch below.
        int status = JsonUtils.ordinal(retriveState);
        switch (status) {
            // Posting state: disables all three buttons, hides the input while keeping its space
            // (4 is INVISIBLE), shows progress (0 is VISIBLE) and stops the dialog from being
            // cancelled.
            case 0:
                okButton2.setEnabled(false);
                cancelButton.setEnabled(false);
                okButton.setEnabled(false);
                inputLayout.setVisibility(4);
                progress.setVisibility(0);
                messageText.setText(R.string.posting);
                dialog.setCancelable(false);
                activity.pendingName = "";
                break;
            case 1:
                progress.setVisibility(4);
                messageText.setText(R.string.workshop_posted);
                Handler handler = new Handler();
                int delay = 2000;
                boolean autoDelete = false;
                Runnable retryRunnable = new TaskDispatcher(this, item, autoDelete, 11);
                // Case 1 is the post accepted: after 2000 ms the puzzle is saved and opened.
                handler.postDelayed(retryRunnable, (long) delay);
                break;
            // Found state: removes every control except okButton2 (8 is GONE and frees the space),
            // turns okButton2 into an enabled OK button, and says who published the puzzle and
            // when.
            case 2:
                cancelButton.setVisibility(8);
                okButton.setVisibility(8);
                progress.setVisibility(8);
                inputLayout.setVisibility(8);
                okButton2.setVisibility(0);
                okButton2.setEnabled(true);
                int resourceAnswer = R.string.ok;
                okButton2.setText(resourceAnswer);
                String foundMessage = activity.getString(R.string.workshop_found);
                dialog.setMessage(foundMessage);
                Locale locDate = Locale.getDefault();
                int value = Build.VERSION.SDK_INT;
                int versionApi = 26;
                // java.time exists only from API 26. Older devices use java.text.DateFormat with
                // the same long style (1 is DateFormat.LONG), the default zone and the default
                // locale.
                boolean useJavaTime = value >= versionApi;
                String dateStr;
                if (useJavaTime) {
                    FormatStyle longStyle = FormatStyle.LONG;
                    DateTimeFormatter mediumDate = DateTimeFormatter.ofLocalizedDate(longStyle);
                    mediumDate = mediumDate.withLocale(locDate);
                    ZoneId zoneDefault = ZoneId.systemDefault();
                    mediumDate = mediumDate.withZone(zoneDefault);
                    long timeMs = item.createDate.getTime();
                    Instant instant = Instant.ofEpochMilli(timeMs);
                    dateStr = mediumDate.format(instant);
                } else {
                    int longType = 1;
                    DateFormat mediumDateFormat = DateFormat.getDateInstance(longType, locDate);
                    TimeZone zone = TimeZone.getDefault();
                    mediumDateFormat.setTimeZone(zone);
                    Date createDate = item.createDate;
                    dateStr = mediumDateFormat.format(createDate);
                }
                Object creatorName = item.creatorName;
                String publisherTemplate = activity.getResources().getString(R.string.workshop_published_by);
                Object[] formatArgs = new Object[2];
                formatArgs[0] = creatorName;
                formatArgs[1] = dateStr;
                // The creator name is the first format argument and the long date is the second.
                String publisherText = String.format(publisherTemplate, formatArgs);
                messageText.setText(publisherText);
                break;
            // Name state: shows the input and okButton2. The post-anyway button appears only when
            // refCount[0] is above 1, and the count rises by one after the check. Starting from 0,
            // the first two times hide the button and the third time shows it.
            case 3:
                okButton.setVisibility(8);
                progress.setVisibility(4);
                inputLayout.setVisibility(0);
                okButton2.setVisibility(0);
                okButton2.setEnabled(true);
                int writePerm = refCount[0];
                boolean showCancel = writePerm > 1;
                if (showCancel) {
                    cancelButton.setVisibility(0);
                    cancelButton.setEnabled(true);
                    int txtConfirm = R.string.workshop_post_anyway;
                    cancelButton.setText(txtConfirm);
                } else {
                    cancelButton.setVisibility(4);
                }
                int inputAnswer = R.string.workshop_enter_name;
                messageText.setText(inputAnswer);
                int countInc = refCount[0];
                countInc += 1;
                refCount[0] = countInc;
                break;
            // Any other status leaves the dialog unchanged.
            default:
                break;
        }
    }

    /**
     * Skips all setup and leaves every field null, for callers that fill the fields themselves as
     * build and onStateChanged expect.
     */
    public AppServices() {}
}
