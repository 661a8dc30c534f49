package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.LocaleList;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.activities.PuzzleDetailActivity;
import le.lenovo.sudoku.activities.ResumeGameActivity;
import le.lenovo.sudoku.dialogs.AppPromoteDialog;
import le.lenovo.sudoku.helpers.MyPreferences;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONObject;

/**
 * Runs one of many unrelated small tasks, chosen by kind. The two operands are stored untyped in
 * first and second and cast inside each case, so the objects given at construction must match the
 * kind or run() throws ClassCastException. Kinds above 28, and negative ones, fall into the
 * default case.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;

    public Object first;
    public final Object second;

    /**
     * Always builds kind 26, which completes taskSource's TaskCompletionSource from the database
     * error. The reference argument is not stored.
     */
    public MultiTaskRunnable(TaskCompletionSource first, DatabaseError second, DatabaseReference reference) {
        this.kind = 26;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order is second, then first, the reverse of the field names. The flag is not
     * stored.
     */
    public MultiTaskRunnable(Object second, Object first, boolean flag, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                FutureCallback futureCallback = (FutureCallback) this.second;
                Future future = (Future) this.first;
                // Fast path: a failure already recorded on an AbstractFuture is reported without
                // going through awaitResult.
                if (future instanceof InternalFutureFailureAccess) {
                    Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                    if (failure != null) {
                        futureCallback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    result = Futures.getDone(future);
                } catch (Error e) {
                    futureCallback.onFailure(e);
                    return;
                } catch (ExecutionException e) {
                    // The ExecutionException wrapper is removed, so the callback receives the
                    // original cause.
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    futureCallback.onFailure(e);
                    return;
                }
                // This runs only when no exception was caught above. An exception thrown by
                // onSuccess is not caught here, so it is never turned into an onFailure call.
                futureCallback.onSuccess(result);
                return;
            case 1:
                // AndroidX core's ActivityRecreator: its lifecycle check callbacks note the token
                // of the activity being recreated (a field they keep to themselves).
                try {
                    Field recreatingToken = this.first.getClass().getDeclaredField("currentlyRecreatingToken");
                    recreatingToken.setAccessible(true);
                    recreatingToken.set(this.first, this.second);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 2:
                ((Application) this.first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.second);
                return;
            case 3:
                Object token = this.second;
                Object activityThread = this.first;
                try {
                    // ActivityRecreator's looked-up performStopActivity methods (not public).
                    Class<?> recreator = Class.forName("androidx.core.app.ActivityRecreator");
                    Method method = (Method) hiddenField(recreator, null, "performStopActivity3ParamsMethod");
                    // When recreateWithArgs is null, the fallback method is called with one
                    // argument fewer.
                    if (method != null) {
                        method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ((Method) hiddenField(recreator, null, "performStopActivity2ParamsMethod")).invoke(activityThread, token, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only the framework's own "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        // The class must be exactly RuntimeException, so subclasses with the same
                        // message are swallowed like every other failure.
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 4:
                // Throws from run() itself. first is the message and second is the cause, so
                // whatever thread executes this task ends with that exception.
                throw new RuntimeException((String) this.first, (Throwable) this.second);
            case 5:
                PendingUpdate pendingUpdate = (PendingUpdate) this.second;
                UpdateHolder updateHolder = (UpdateHolder) pendingUpdate.holder;
                // Apply the result only if no newer update was scheduled meanwhile
                if (updateHolder.generation == pendingUpdate.generation) {
                    List newList = pendingUpdate.newItems;
                    Subscription subscription = (Subscription) this.first;
                    Runnable commitCallback = (Runnable) pendingUpdate.commitCallback;
                    // The old list is captured before it is replaced, so dispatch can receive both
                    // the previous and the new contents.
                    List previousList = updateHolder.items;
                    updateHolder.currentItems = newList;
                    // currentItems keeps the list as passed in, while items exposes only an
                    // unmodifiable view of the same list.
                    updateHolder.items = Collections.unmodifiableList(newList);
                    subscription.notifyChanged(updateHolder.listener);
                    updateHolder.dispatch(previousList, commitCallback);
                    return;
                }
                return;
            case 6:
                StorageMetadata storageMetadata = (StorageMetadata) this.first;
                Typeface typeface = (Typeface) this.second;
                ResourcesCompat.FontCallback typefaceListener = (ResourcesCompat.FontCallback) storageMetadata.target;
                // With no listener attached, the loaded typeface is dropped.
                if (typefaceListener != null) {
                    typefaceListener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 7:
                ((CareerActivity) this.second).timeSpentLabel.setText((String) this.first);
                return;
            case 8:
                ArrayList reportItems = (ArrayList) this.first;
                // The size is read once, so items added to the list during the loop are not
                // delivered.
                int reportCount = reportItems.size();
                int reportIndex = 0;
                while (reportIndex < reportCount) {
                    Object item = reportItems.get(reportIndex);
                    reportIndex++;
                    ReportItem reportItem = (ReportItem) item;
                    // Every item gets the same payload as its source before it is delivered.
                    Object payload = reportItem.source = ((ReportSource) this.second).payload;
                    reportItem.deliver(reportItem.listener, payload);
                }
                return;
            case 9:
                // The check and the completion happen inside one synchronized block. No other code
                // synchronized on the same monitor can change the outcome between them.
                // The worker's lock, unmet-constraints flag and result future are private in
                // WorkManager.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.second;
                try {
                    synchronized (hiddenField(ConstraintTrackingWorker.class, worker, "lock")) {
                        SettableFuture<ListenableWorker.Result> workerFuture = (SettableFuture<ListenableWorker.Result>) hiddenField(ConstraintTrackingWorker.class, worker, "future");
                        if ((Boolean) hiddenField(ConstraintTrackingWorker.class, worker, "areConstraintsUnmet")) {
                            workerFuture.set(ListenableWorker.Result.retry());
                        } else {
                            workerFuture.setFuture((ListenableFuture) this.first);
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 10:
                Outcome outcome = Outcome.obtain();
                int requestCount = AdsRequest.requestCount;
                AdItem[] adItems = {(AdItem) this.first};
                outcome.execute();
                ((AdsRequest) this.second).sink.enqueue(adItems);
                return;
            case 11:
                ((AdListener) this.first).onError((Ad) this.second, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            case 12:
                ObjectPair objectHolder = (ObjectPair) this.second;
                ArrayList throwers = (ArrayList) this.first;
                int throwerCount = throwers.size();
                int throwerIndex = 0;
                while (throwerIndex < throwerCount) {
                    Object item = throwers.get(throwerIndex);
                    throwerIndex++;
                    Thrower thrower = (Thrower) item;
                    // The log call comes before raise(). Nothing here catches an exception from
                    // raise(), so one such exception would skip the remaining items.
                    if (((EventSink) objectHolder.secondary).isLoggable()) {
                        ((EventSink) objectHolder.secondary).log("Raising ".concat(thrower.toString()), null);
                    }
                    thrower.raise();
                }
                return;
            case 13:
                ViewTreeHelper viewTreeHelper = ViewTreeHelper.getInstance();
                DrawListener drawListener = (DrawListener) this.second;
                viewTreeHelper.getClass();
                Resolver.prepare();
                // The ready flag and done are set before the draw listener is removed and the
                // pending entries are cleared.
                viewTreeHelper.ready.set(true);
                drawListener.state.done = true;
                drawListener.view.getViewTreeObserver().removeOnDrawListener((DrawListener) this.first);
                drawListener.state.pending.clear();
                return;
            case 14:
                StrictModeHelper strictModeHelper = (StrictModeHelper) this.second;
                if (strictModeHelper.strictEnabled) {
                    // This applies only to the current thread. Network access on it then kills the
                    // process, and the policy is not reset afterwards, so it stays in force for
                    // later work on this thread.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.first).run();
                    return;
                } catch (Throwable e) {
                    // A Throwable from the wrapped runnable is discarded. This call only throws
                    // NullPointerException if reporter is null.
                    strictModeHelper.reporter.getClass();
                    return;
                }
            case 15:
                AnimationHost animationHost = (AnimationHost) this.second;
                Animation slideIn = AnimationUtils.loadAnimation(animationHost.context, 17432576);
                View view = (View) this.first;
                // The animation is loaded even when there is no view. The view is made visible
                // after the animation starts.
                if (view != null) {
                    view.startAnimation(slideIn);
                    view.setVisibility(0);
                    return;
                }
                return;
            case 16:
                TaskQueue taskQueue = (TaskQueue) this.second;
                WorkerLock workerLock = taskQueue.lock;
                int fairness = 0;
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable e) {
                        // Each task's failure is logged and the loop continues, so one failing
                        // task does not stop the queue.
                        Logs.logError(LogTags.TAG, e);
                    }
                    Runnable next = taskQueue.poll();
                    if (next == null) {
                        return;
                    }
                    // The polled task is kept in first, so if the loop exits below it is the first
                    // to run after rescheduling and is not lost.
                    this.first = next;
                } while (++fairness < 16 || !QueueHelper.hasPending(workerLock, taskQueue));
                // After a batch of 16 tasks, hand the rest back to be scheduled again
                QueueHelper.scheduleNext(workerLock, taskQueue, this);
                return;
            case 17:
                CancellableContinuation continuation = (CancellableContinuation) this.first;
                try {
                    // get() blocks until the future completes.
                    continuation.resumeWith(((ListenableFuture) this.second).get());
                    return;
                } catch (Throwable e) {
                    // ExecutionException carries the real failure as its cause. Exceptions without
                    // a cause are used as they are.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    // Cancellation goes to fail(). Every other failure is delivered as a
                    // FailureResult value.
                    if (e instanceof CancellationException) {
                        continuation.cancel(cause);
                        return;
                    } else {
                        continuation.resumeWith(ResultKt.createFailure(cause));
                        return;
                    }
                }
            case 18:
                MotionLayout motionLayout = (MotionLayout) this.first;
                motionLayout.transitionToEnd();
                MainActivity mainActivity = (MainActivity) ((MainHolder) this.second).target;
                // The guard makes the rest of the setup run only once per activity.
                if (!mainActivity.needsRefresh) {
                    mainActivity.needsRefresh = true;
                    Locale locale = LocaleList.getDefault().get(0);
                    locale.getLanguage();
                    locale.getCountry();
                    locale.toString();
                    String localeTag = locale.toString();
                    // These checks test prefixes of the full locale string, so "en_US" matches
                    // "en". Chinese is tested on the language alone, so every Chinese variant gets
                    // share_zht. Locales that match nothing get the default share link.
                    if (localeTag.startsWith("en")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share");
                    } else if (localeTag.startsWith("ru")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_ru");
                    } else if (localeTag.startsWith("es")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_es");
                    } else if (localeTag.startsWith("de")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_de");
                    } else if (localeTag.startsWith("ko")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_ko");
                    } else if (locale.getLanguage().startsWith("zh")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_zht");
                    } else if (localeTag.startsWith("hi")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_hi");
                    } else if (localeTag.startsWith("fr")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_fr");
                    } else if (localeTag.startsWith("it")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_it");
                    } else if (localeTag.startsWith("pl")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_pl");
                    } else if (localeTag.startsWith("pt")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_pt");
                    } else if (localeTag.startsWith("cs")) {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share_cz");
                    } else {
                        BuildInfo.shareUri = Uri.parse("https://app.puzzle-share.example/share");
                    }
                    Objects.toString(BuildInfo.shareUri);
                    // Compare the SHA-1 of the signing certificate with the remotely configured one
                    boolean signatureValid;
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        PackageManager packageManager = mainActivity.getPackageManager();
                        String packageName = mainActivity.getPackageName();
                        PackageInfo packageInfo;
                        try {
                            packageInfo = packageManager.getPackageInfo(packageName, 64);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            packageInfo = null;
                        }
                        byte[] byteArray = packageInfo.signatures[0].toByteArray();
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                        CertificateFactory certificateFactory = null;
                        try {
                            certificateFactory = CertificateFactory.getInstance("X509");
                        } catch (CertificateException e) {
                            e.printStackTrace();
                        }
                        X509Certificate x509Certificate;
                        try {
                            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(byteArrayInputStream);
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            x509Certificate = null;
                        }
                        String signatureHash;
                        try {
                            signatureHash = MainActivity.bytesToHex(MessageDigest.getInstance("SHA1").digest(x509Certificate.getEncoded()));
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            signatureHash = null;
                        } catch (CertificateEncodingException e) {
                            e.printStackTrace();
                            signatureHash = null;
                        }
                        long finishTimeMillis = System.currentTimeMillis();
                        String remoteString = AppServices.getInstance(mainActivity).getRemoteString("Signature_SHA1");
                        // A mismatch fails only when the remote value is non-empty.
                        signatureValid = !(remoteString.length() > 0 && !remoteString.equals(signatureHash));
                        String.format("Current signatures: %s cost : %d milliseconds", signatureHash, Long.valueOf(finishTimeMillis - currentTimeMillis));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception thrown in this block also counts as an invalid signature.
                        signatureValid = false;
                    }
                    // The dialog cannot be cancelled. Returning here skips all of the menu,
                    // sign-in and messaging setup below.
                    if (!signatureValid) {
                        mainActivity.signedIn = false;
                        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                        builder.setTitle(2131952011);
                        builder.setMessage(2131952012);
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setButton(-1, mainActivity.getResources().getString(2131951735), new ChoiceClickListener(2, mainActivity, alertDialog));
                        alertDialog.show();
                        return;
                    }
                    String formatDateTime = DateUtils.formatDateTime(mainActivity, System.currentTimeMillis(), 65560);
                    ((TextView) mainActivity.findViewById(R.id.dateTextView)).setText(formatDateTime);
                    CardView cardView = (CardView) mainActivity.findViewById(R.id.menuCardView1);
                    mainActivity.rewardCard = cardView;
                    cardView.setOnClickListener(new MenuClickListener(mainActivity, 0));
                    mainActivity.findViewById(R.id.menuCardView2).setOnClickListener(new MenuClickListener(mainActivity, 1));
                    mainActivity.findViewById(R.id.menuCardView3).setOnClickListener(new MenuClickListener(mainActivity, 2));
                    mainActivity.findViewById(R.id.menuCardView4).setOnClickListener(new MenuClickListener(mainActivity, 3));
                    mainActivity.findViewById(R.id.menuCh2021_3).setOnClickListener(new MenuClickListener(mainActivity, 4));
                    mainActivity.findViewById(R.id.shop_card).setOnClickListener(new MenuClickListener(mainActivity, 5));
                    ((Button) mainActivity.findViewById(R.id.play_button)).setOnClickListener(new ActionClickListener(mainActivity, 0));
                    mainActivity.actionButton.setOnClickListener(new ActionClickListener(mainActivity, 1));
                    ((ImageButton) mainActivity.findViewById(R.id.score_card)).setOnClickListener(new ActionClickListener(mainActivity, 2));
                    ActionClickListener actionClickListener = new ActionClickListener(mainActivity, 3);
                    mainActivity.iconView = (ImageView) mainActivity.findViewById(R.id.account_icon);
                    mainActivity.label = (TextView) mainActivity.findViewById(R.id.account_text);
                    mainActivity.iconView.setOnClickListener(actionClickListener);
                    mainActivity.label.setOnClickListener(actionClickListener);
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    mainActivity.auth = firebaseAuth;
                    firebaseAuth.addAuthStateListener(new AuthListener(mainActivity, 1));
                    AppServices appServices = AppServices.getInstance(mainActivity);
                    try {
                        // If the remote value is missing or not a number, the previous
                        // preloadRewardGold is kept.
                        BuildInfo.preloadRewardGold = Integer.parseInt(appServices.getRemoteString("Preload_Reward_Gold"));
                    } catch (Exception e) {
                        e.toString();
                    }
                    if (mainActivity.preferences.getCounter() < BuildInfo.preloadRewardGold && !((AdManager) appServices.adConfig).isRewardedAdReady(0)) {
                        ((AdManager) appServices.adConfig).loadRewardedAd(mainActivity, 0, null, 0);
                    } else {
                        ((AdManager) appServices.adConfig).loadRewardedAd(mainActivity, 0, null, 0);
                    }
                    // A link already delivered with the intent wins over the lookup
                    Task task = FirebaseDynamicLinks.getInstance().getDynamicLink(mainActivity.getIntent());
                    task.addOnSuccessListener(mainActivity, new SuccessDispatcher2(mainActivity, 2)).addOnFailureListener(mainActivity, new FailureListener(3));
                    AppServices.getInstance(mainActivity).getClass();
                    AppServices.updateNotificationPermission(mainActivity);
                    // Whole-hour UTC offset, clamped to [-11, 12]
                    double rawOffset = TimeZone.getDefault().getRawOffset() / 3600000.0d;
                    if (rawOffset > 12.0d) {
                        rawOffset = 12.0d;
                    } else if (rawOffset < -11.0d) {
                        rawOffset = -11.0d;
                    }
                    // The rounding happens after clamping. For example, +5.5 rounds to 6 and -3.5
                    // rounds to -3. The sign used for the prefix comes from the unrounded value,
                    // so -0.5 uses "UTC" with offset 0.
                    int offsetHours = (int) Math.round(rawOffset);
                    String timezoneTopic = (rawOffset >= 0.0d ? "UTC%" : "UTC") + offsetHours;
                    String savedTopic = mainActivity.preferences.getSudokuPrefs().getString("timezonetopic", "none");
                    BuildInfo.timezoneTag = timezoneTopic;
                    // When the topic is unchanged, ignoring case, nothing is sent.
                    if (!savedTopic.equalsIgnoreCase(timezoneTopic)) {
                        // "none" is the default for an unsaved topic. Only then is the new topic
                        // sent on its own; otherwise the old and the new topic are both passed on.
                        if (!savedTopic.equalsIgnoreCase("none")) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(savedTopic).addOnCompleteListener(new AuthTaskHandler(mainActivity, timezoneTopic, savedTopic));
                        } else {
                            FirebaseMessaging.getInstance().subscribeToTopic(timezoneTopic).addOnCompleteListener(new TopicSyncListener(1, mainActivity, timezoneTopic));
                        }
                    }
                    mainActivity.updateRewardCard();
                    MyPreferences preferences = mainActivity.preferences;
                    preferences.getClass();
                    long activeTime;
                    try {
                        String firstActive = preferences.getSudokuPrefs().getString("factive", "none");
                        // The default "none" cannot be parsed, so missing or malformed values fall
                        // back to the stored long. A stored value of 0 means no time is known.
                        activeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(firstActive).getTime();
                    } catch (Exception e) {
                        activeTime = preferences.getSudokuPrefs().getLong("firstactivetime", 0L);
                    }
                    // First activity less than a day ago
                    if (activeTime != 0L && System.currentTimeMillis() - activeTime < 86400000L) {
                        Options.activeToday = true;
                        Options.returningUser = true;
                    }
                    return;
                }
                return;
            case 19:
                MainActivity requestActivity = (MainActivity) this.second;
                AppServices requestServices = AppServices.getInstance(requestActivity);
                String[] requestArgs = {"act/dfc85668cfd4d53b46b4d04f60b4d9b1e74e6ce7.php", ((JSONObject) this.first).toString()};
                requestServices.getClass();
                AppServices.runAsyncTask(requestActivity, 10038, requestArgs);
                return;
            case 20:
                AppPromoteDialog appPromoteDialog = (AppPromoteDialog) this.first;
                MainActivity hostActivity = (MainActivity) this.second;
                try {
                    // The dialog is shown only while the activity is not finishing. Exceptions
                    // from show() are logged, not thrown.
                    if (!hostActivity.isFinishing()) {
                        appPromoteDialog.show(hostActivity.getSupportFragmentManager(), "");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AppServices.logException(e);
                    return;
                }
            case 21:
                // AndroidX loader's ModernAsyncTask (AsyncTaskLoader's load task) delivers its
                // result: its finish(), not public, reads the cancelled flag at delivery time, so a
                // cancel that lands after loading still leads to the loader's dispatchOnCancelled,
                // else to dispatchOnLoadComplete, and marks the task finished on both paths.
                try {
                    Method finish = Class.forName("androidx.loader.content.ModernAsyncTask").getDeclaredMethod("finish", Object.class);
                    finish.setAccessible(true);
                    finish.invoke(this.second, this.first);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 22:
                ItemListAdapter animatedViewHost = (ItemListAdapter) this.second;
                Animation hostAnimation = AnimationUtils.loadAnimation(animatedViewHost.context, 2130772017);
                View animatedView = (View) this.first;
                if (animatedView != null) {
                    animatedView.startAnimation(hostAnimation);
                    animatedView.setVisibility(0);
                    return;
                }
                return;
            case 23:
                NewGameActivity newGameActivity = (NewGameActivity) ((PuzzleFetchTask) this.second).target;
                Dialog dialog = newGameActivity.progressDialog;
                // The progress dialog is dismissed whatever the result. The statistics below are
                // updated only on success.
                if (dialog != null && dialog.isShowing() && !newGameActivity.isFinishing()) {
                    newGameActivity.progressDialog.dismiss();
                    newGameActivity.progressDialog = null;
                }
                if (((Boolean) this.first).booleanValue()) {
                    try {
                        String currentKey = newGameActivity.currentKey;
                        if (currentKey != null && newGameActivity.solvedCounts != null) {
                            int savedGameNumber = newGameActivity.getSavedGameNumber(currentKey);
                            PuzzleStats stats = PuzzleManager.getInstance(newGameActivity).getPuzzleStats(newGameActivity.currentKey);
                            // When no stats are stored, zeros are used, which disables both
                            // buttons.
                            if (stats == null) {
                                stats = new PuzzleStats(0, 0, 0L, 0L, 0L, null);
                            }
                            int completed = stats.solved;
                            int attempted = stats.total;
                            // For example, with 10 saved games and 4 completed, next is enabled,
                            // play is enabled, and the online text reads "4/10".
                            if (savedGameNumber > completed) {
                                newGameActivity.nextButton.setEnabled(true);
                            } else {
                                newGameActivity.nextButton.setEnabled(false);
                            }
                            if (completed > 0) {
                                newGameActivity.playButton.setEnabled(true);
                            } else {
                                newGameActivity.playButton.setEnabled(false);
                            }
                            newGameActivity.onlineProgressText.setText(completed + "/" + savedGameNumber);
                            newGameActivity.progressText.setText(attempted + "/" + completed);
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, and the message below is still shown.
                        AppServices.logException(e);
                    }
                    AppServices.getInstance(newGameActivity).showMessageRes(newGameActivity, newGameActivity.findViewById(R.id.MainLayout), 2131952715, 1);
                    return;
                }
                return;
            case 24:
                ConstraintLayout constraintLayout = (ConstraintLayout) this.first;
                PuzzleDetailActivity puzzleDetailActivity = (PuzzleDetailActivity) this.second;
                int dimensionPixelSize = puzzleDetailActivity.getResources().getDimensionPixelSize(2131166471);
                Rect rect = new Rect();
                // getHitRect gives real bounds only after the icon has been laid out. For example,
                // a 48×48 hit area with a 12 px dimension becomes 72×72.
                puzzleDetailActivity.likeIcon.getHitRect(rect);
                // Enlarge the icon's touch area on every side
                rect.left -= dimensionPixelSize;
                rect.top -= dimensionPixelSize;
                rect.right += dimensionPixelSize;
                rect.bottom += dimensionPixelSize;
                constraintLayout.setTouchDelegate(new TouchDelegate(rect, puzzleDetailActivity.likeIcon));
                return;
            case 25:
                ((NativeAdListAdapter) this.second).adHeight = ((RecyclerView.ViewHolder) this.first).itemView.getHeight();
                return;
            case 26:
                DatabaseError databaseError = (DatabaseError) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                // A null error means success, and the task completes with a null result.
                if (databaseError != null) {
                    taskCompletionSource.setException(new DatabaseException("Firebase Database error: " + databaseError.getMessage()));
                    return;
                }
                taskCompletionSource.setResult(null);
                return;
            case 27:
                ((Consumer<Object>) this.first).accept(this.second);
                return;
            case 28:
                ResumeGameActivity resumeGameActivity = (ResumeGameActivity) ((StorageMetadata) this.second).target;
                // The ad is added before insertNativeAds runs, so it is included in this
                // insertion.
                resumeGameActivity.nativeAds.add((NativeAd) this.first);
                resumeGameActivity.insertNativeAds();
                return;
            default:
                ((ResumeGameActivity) ((StorageMetadata) this.second).target).insertNativeAds();
                Objects.toString((LoadAdError) this.first);
                return;
        }
    }

    /** A field that a served library keeps to itself (owner null for a static one). */
    private static Object hiddenField(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form, which names the callback. Every other kind uses
        // Object.toString.
        if (this.kind != 0) {
            return super.toString();
        }
        String simpleName = MultiTaskRunnable.class.getSimpleName();
        FutureCallback futureCallback = (FutureCallback) this.second;
        return MoreObjects.toStringHelper(simpleName).addValue(futureCallback).toString();
    }

    /**
     * The arguments are in the same order as the fields: kind, first, second.
     */
    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
