/*
 * Packs one deferred action into a Runnable. taskType picks which of 30 branches run executes, and
 * target and argument are the two objects that branch casts and works on. The branches cover view
 * bounds, a Firebase App Check token restore, media3 audio events, a Material date error,
 * gold-balance wiring for two activities, thread setup, Crashlytics calls, lazy providers, back
 * dispatch, ad and analytics SDK callbacks, and serial task scheduling. Each branch casts to fixed
 * types, so a pair that does not match its taskType throws ClassCastException inside run. Values
 * with no case fall to the default branch, which treats the pair as a View and a Rect.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.Lazy;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Tj;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.LoadFailure;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.platform.PlatformCallback;

import io.appmetrica.analytics.impl.Db;
import io.appmetrica.analytics.impl.V;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.DailyPuzzleActivity;
import le.lenovo.sudoku.currency.GoldIndicator;
import le.lenovo.sudoku.currency.GoldManager;

import org.chromium.net.RequestFinishedInfo;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final Object target;
    /**
     * Chooses the branch in run and is set once, by a constructor.
     */
    public final int taskType;

    /**
     * Always uses taskType 29, which has no case, so run reaches the default branch and applies
     * rect to view; helper is not stored.
     */
    public DispatchRunnable(ViewRectHelper helper, View view, Rect rect) {
        this.taskType = 29;
        this.target = view;
        this.argument = rect;
    }

    /**
     * target and argument must have the types that the branch for this taskType casts them to.
     */
    public DispatchRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int n = this.taskType;
        switch (n) {
            // Reached by 29 and any other unmatched value; ViewRectHelper.applyRect receives the
            // Rect and the View.
            default: {
                View view = (View) this.target;
                Rect rect = (Rect) this.argument;
                ViewRectHelper.applyRect(rect, view);
                break;
            }
            // Restores a cached App Check token from SharedPreferences, then completes the task
            // with a null result whether or not a token was restored.
            case 28: {
                TokenRestorer tokenRestorer = (TokenRestorer) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                Lazy preferences = tokenRestorer.storage.preferences;
                String tokenTypeName = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                // 1 = DEFAULT_APP_CHECK_TOKEN, 2 = UNKNOWN_APP_CHECK_TOKEN
                int tokenType = 2;
                CachedToken token;
                // Both stored keys must be present; if either is missing, nothing is parsed and
                // token stays null.
                if (tokenTypeName != null && storedToken != null) {
                    try {
                        if (tokenTypeName == null) {
                            throw new NullPointerException("Name is null");
                        } else if (tokenTypeName.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            tokenType = 1;
                        } else if (!tokenTypeName.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            ExceptionThrower.throwIllegalArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(tokenTypeName));
                            tokenType = 0;
                        }
                        // The token type's enum ordinal: 1 (DEFAULT) is 0 and 2 (UNKNOWN) is 1.
                        int ordinal = tokenType - 1;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                token = null;
                            } else {
                                token = CachedToken.fromRawToken(storedToken);
                            }
                        } else {
                            try {
                                // A default token is stored as JSON with token, receivedAt and
                                // expiresIn. Bad JSON or a missing key throws JSONException, which
                                // leaves token null but keeps the stored keys.
                                JSONObject json = new JSONObject(storedToken);
                                String tokenValue = json.getString("token");
                                long receivedAt = json.getLong("receivedAt");
                                long expiresIn = json.getLong("expiresIn");
                                token = new CachedToken(tokenValue, expiresIn, receivedAt);
                            } catch (JSONException jsonException) {
                                jsonException.getMessage();
                                token = null;
                            }
                        }
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // An unrecognised type name ends here, and both stored keys are removed so
                        // the next restore starts with empty storage.
                        illegalArgumentException.getMessage();
                        ((SharedPreferences) preferences.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        token = null;
                    }
                } else {
                    token = null;
                }
                // Only a parsed token replaces cachedToken, so a failed restore keeps the previous
                // value.
                if (token != null) {
                    tokenRestorer.cachedToken = token;
                }
                taskCompletionSource.setResult(null);
                break;
            }
            case 27: {
                // The audio renderer's sink listener and the renderer's event dispatcher are
                // private in media3; the dispatcher posts the track event to its handler, and
                // without a handler the event is dropped.
                Object callback = this.target;
                AudioSink.AudioTrackConfig event = (AudioSink.AudioTrackConfig) this.argument;
                try {
                    // this$0 is the field a Java inner class uses for its enclosing instance, so
                    // the renderer is the object that owns the callback.
                    Object renderer = TaskDispatcher2.field(callback, "this$0").get(callback);
                    AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) TaskDispatcher2.field(renderer, "eventDispatcher").get(renderer);
                    dispatcher.audioTrackInitialized(event);
                } catch (ReflectiveOperationException e) {
                    // Reflective lookup or access failures are rethrown unchecked, so run never
                    // returns quietly after a failed lookup.
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 26: {
                // The throwable goes to ErrorSource$Handler.handle together with its source.
                ErrorSource$Handler.handle((ErrorSource) this.target, (Throwable) this.argument);
                break;
            }
            case 25: {
                Db.a((Db) this.target, (V) this.argument);
                break;
            }
            case 24: {
                Object[] dateArgs = new Object[1];
                // Material's date text watcher is package-private: its layout, format and
                // invalid-date hook are reached by name.
                Object picker = this.target;
                Object[] inputArgs = new Object[1];
                String input = (String) this.argument;
                TextInputLayout layout;
                DateFormat dateFormat;
                try {
                    layout = (TextInputLayout) TaskDispatcher2.field(picker, "textInputLayout").get(picker);
                    dateFormat = (DateFormat) TaskDispatcher2.field(picker, "dateFormat").get(picker);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                Context context = layout.getContext();
                String firstLine = context.getString(2131952276);
                String inputTemplate = context.getString(2131952278);
                // Spaces become no-break spaces (U+00A0), so the typed input is not split across
                // lines in the error text.
                inputArgs[0] = input.replace(' ', '\u00a0');
                String inputLine = String.format(inputTemplate, inputArgs);
                String dateTemplate = context.getString(2131952277);
                // Today, as Material's UTC date helper gives it.
                dateArgs[0] = dateFormat.format(new Date()).replace(' ', '\u00a0');
                // The error text has three lines: a fixed message, the typed input filled into one
                // template, and today's date filled into another.
                layout.setError(firstLine + "\n" + inputLine + "\n" + String.format(dateTemplate, dateArgs));
                try {
                    // getDeclaredMethod searches only the class it is called on, so onInvalidDate
                    // must be declared directly on the picker's immediate superclass.
                    Method onInvalidDate = picker.getClass().getSuperclass().getDeclaredMethod("onInvalidDate");
                    onInvalidDate.setAccessible(true);
                    onInvalidDate.invoke(picker);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 23: {
                // Attaches the gold indicator to the daily puzzle screen.
                DailyPuzzleActivity activity = (DailyPuzzleActivity) this.target;
                GoldIndicator indicator = (GoldIndicator) this.argument;
                activity.goldIndicator = indicator;
                GoldManager store = activity.rewardManager;
                // The balance and transaction observers are registered only when the activity has
                // a GoldManager, but the click listener below is set either way.
                if (store != null) {
                    store.balance.observe(activity, new DailyBalanceObserver(activity));
                    activity.rewardManager.transactions.observe(activity, new ActivityObserver(activity, 25));
                }
                activity.goldIndicator.setOnClickListener(new PuzzleClickListener(activity, 1));
                break;
            }
            case 22: {
                D1.a((Context) this.target, (D1) this.argument);
                break;
            }
            case 21: {
                // Sets the current thread's priority, and its StrictMode policy when one is given,
                // before running the wrapped task; neither is restored afterwards, so both stay on
                // the thread.
                ThreadSettings settings = (ThreadSettings) this.target;
                Runnable runnable = (Runnable) this.argument;
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            }
            case 20: {
                // Crashlytics' own lambdas: a log line, a non-fatal, custom keys.
                ((CrashlyticsCore) this.target).log((String) this.argument);
                break;
            }
            case 19: {
                ((CrashlyticsCore) this.target).logException((Throwable) this.argument);
                break;
            }
            case 18: {
                ((CrashlyticsCore) this.target).setCustomKeys((Map) this.argument);
                break;
            }
            case 17: {
                // Under the provider's lock, suppliers queue in suppliers until resultSet exists.
                // After that, each supplier is resolved at once and its value added to resultSet.
                LazySetProvider provider = (LazySetProvider) this.target;
                Provider supplier = (Provider) this.argument;
                synchronized (provider) {
                    if (provider.resultSet == null) {
                        provider.suppliers.add(supplier);
                    } else {
                        provider.resultSet.add(supplier.get());
                    }
                }
                break;
            }
            case 16: {
                // The first call swaps the EMPTY placeholder for the real delegate and takes the
                // waiting handler, clearing it under the lock. Any later call finds delegate no
                // longer EMPTY and goes to the illegal-state path.
                DeferredProvider provider = (DeferredProvider) this.target;
                Provider delegate = (Provider) this.argument;
                if (provider.delegate == DeferredProvider.EMPTY) {
                    Deferred.DeferredHandler handler;
                    synchronized (provider) {
                        handler = provider.handler;
                        provider.handler = null;
                        provider.delegate = delegate;
                    }
                    // The handler runs after the lock is released, so its callback does not hold
                    // the provider's monitor.
                    handler.handle(delegate);
                } else {
                    ExceptionThrower.throwIllegalState("provide() can be called only once.");
                }
                break;
            }
            case 15: {
                // ComponentActivity's private addObserverForBackInvoker: from API 33 the back
                // dispatcher hands back events to the window's back-invoked dispatcher.
                ComponentActivity activity = (ComponentActivity) this.target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.argument;
                if (Build.VERSION.SDK_INT >= 33) {
                    dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
                }
                break;
            }
            case 14: {
                // Logs one app event unless CrashGuard has already marked AppEventsLogger as
                // crashed.
                String event = (String) this.target;
                Bundle params = (Bundle) this.argument;
                if (!CrashGuard.crashedObjects.contains(AppEventsLogger.class)) {
                    try {
                        Context context = FacebookSdk.getApplicationContext();
                        AppEventsLogger.newLogger(context).logEvent(event, params);
                    } catch (Throwable throwable) {
                        // Any throwable from the SDK goes to CrashGuard instead of escaping run,
                        // which can stop later events from being logged.
                        CrashGuard.handleCrash(AppEventsLogger.class, throwable);
                    }
                }
                break;
            }
            case 13: {
                Cj.a((Tj) this.target, (Bitmap) this.argument);
                break;
            }
            case 12: {
                // Same wiring as the daily puzzle branch, for the challenge screen: indicator
                // stored, observers only when store is present, and the click listener always set.
                ChallengeActivity activity = (ChallengeActivity) this.target;
                GoldIndicator indicator = (GoldIndicator) this.argument;
                int challengeState = ChallengeActivity.NONE;
                activity.goldIndicator = indicator;
                GoldManager store = activity.store;
                if (store != null) {
                    store.balance.observe(activity, new ChallengeBalanceObserver(activity));
                    activity.store.transactions.observe(activity, new ChallengeChangeObserver(activity));
                }
                activity.goldIndicator.setOnClickListener(new ActivityClickListener(activity, 1));
                break;
            }
            case 11: {
                BiddingBaseManager.b((BiddingBaseManager) this.target, (String) this.argument);
                break;
            }
            case 10: {
                BiddingBaseManager.a((BiddingBaseManager) this.target, (BiddingSignals) this.argument);
                break;
            }
            case 9: {
                BaseAdLoader.b((BaseAdLoader) this.target, (LoadFailure) this.argument);
                break;
            }
            case 8: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.argument;
                // Waits for any current holder of the counters' lock before reporting
                counters.ensureUpdated();
                int sdkVersion = Util.SDK_INT;
                // The dispatcher's listener (private in media3) is the player's component
                // listener, which sends the audio-disabled event (1013) to the analytics collector.
                try {
                    ((AudioRendererEventListener) TaskDispatcher2.field(dispatcher, "listener").get(dispatcher)).onAudioDisabled(counters);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
            case 7: {
                // Handles the response code of an event batch.
                Integer code = (Integer) this.target;
                List events = (List) this.argument;
                // Retry only when the code is retryable and not a success. The events go back at
                // the front of the shared transformed-event list, ahead of newer ones. Once five
                // re-queues have been counted, the next such failure clears the list and resets
                // the count, dropping every pending event.
                if (!CloudbridgeConfig.SUCCESS_CODES.contains(code) && CloudbridgeConfig.RETRYABLE_CODES.contains(code)) {
                    if (CloudbridgeConfig.transformedCount >= 5) {
                        CloudbridgeConfig.getTransformedEvents().clear();
                        CloudbridgeConfig.transformedCount = 0;
                    } else {
                        CloudbridgeConfig.getTransformedEvents().addAll(0, (Collection) events);
                        ++CloudbridgeConfig.transformedCount;
                    }
                }
                break;
            }
            case 6: {
                // Runs one task of a serial executor.
                androidx.work.impl.utils.SerialExecutorImpl runner = (androidx.work.impl.utils.SerialExecutorImpl) this.target;
                Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still lets the next one run.
                    // SerialExecutorImpl.scheduleNext is package-private in WorkManager.
                    try {
                        java.lang.reflect.Method scheduleNext = runner.getClass().getDeclaredMethod("scheduleNext");
                        scheduleNext.setAccessible(true);
                        scheduleNext.invoke(runner);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                break;
            }
            case 5: {
                AndroidPlatform.a((AndroidPlatform) this.target, (PlatformCallback) this.argument);
                break;
            }
            case 4: {
                RequestFinishedInfo.Listener listener = (RequestFinishedInfo.Listener) this.target;
                RequestFinishedInfo result = (RequestFinishedInfo) this.argument;
                try {
                    // Any Exception from the listener is swallowed, so a failing listener does not
                    // propagate out of run.
                    listener.onRequestFinished(result);
                } catch (Exception exception) {}
                break;
            }
            case 3: {
                ((ResultCallback) this.target).onResult(((ResultHolder) this.argument).value);
                break;
            }
            case 2: {
                ((ResultCallback) this.target).onResult(((ResultWrapper) this.argument).value);
                break;
            }
            case 1: {
                ((Dispatcher) this.target).dispatch((DispatchEvent) this.argument);
                break;
            }
            case 0: {
                // Stores the loaded interstitial as the ad manager's current state;
                // listener.manager must be an AdManager or the cast throws.
                AdLoadListener listener = (AdLoadListener) this.target;
                InterstitialAd ad = (InterstitialAd) this.argument;
                ((AdManager) listener.manager).adState = ad;
            }
        }
    }

}
