package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Tj;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$b;
import com.vungle.ads.internal.platform.AndroidPlatform;

import io.appmetrica.analytics.impl.Db;
import io.appmetrica.analytics.impl.V;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.DailyPuzzleActivity;
import le.lenovo.sudoku.currency.GoldIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable type for many deferred tasks. taskType selects the branch, and target and argument
 * are cast to that branch's types. A mismatched pair fails only when run.
 */
public final class DispatchRunnable implements Runnable {
    public final Object argument;
    public final Object target;
    public final int taskType;

    /**
     * Always builds the rect-applying task, type 29. The helper argument is not stored.
     */
    public DispatchRunnable(ViewRectHelper helper, View view, Rect rect) {
        this.taskType = 29;
        this.target = view;
        this.argument = rect;
    }

    public DispatchRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int n = this.taskType;
        switch (n) {
            // Handles type 29 and any type without its own case.
            default: {
                View view = (View) this.target;
                Rect rect = (Rect) this.argument;
                ViewRectHelper.applyRect(rect, view);
                break;
            }
            case 28: {
                TokenRestorer tokenRestorer = (TokenRestorer) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                LazyPreferences preferences = (LazyPreferences) tokenRestorer.storage.preferences;
                String tokenTypeName = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = ((SharedPreferences) preferences.get()).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                // 1 = DEFAULT_APP_CHECK_TOKEN, 2 = UNKNOWN_APP_CHECK_TOKEN
                int tokenType = 2;
                CachedToken token;
                // Both the type name and the token must be present; otherwise nothing is restored.
                if (tokenTypeName != null && storedToken != null) {
                    try {
                        if (tokenTypeName == null) {
                            NullChecks.fail("Name is null");
                            tokenType = 0;
                        } else if (tokenTypeName.equals("DEFAULT_APP_CHECK_TOKEN")) {
                            tokenType = 1;
                        } else if (!tokenTypeName.equals("UNKNOWN_APP_CHECK_TOKEN")) {
                            ExceptionThrower.throwIllegalArgument("No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".concat(tokenTypeName));
                            tokenType = 0;
                        }
                        int ordinal = JsonUtils.toOrdinal(tokenType);
                        // Ordinal 0 parses the stored string as JSON with token, receivedAt and
                        // expiresIn. Ordinal 1 passes the raw string to fromRawToken. Anything
                        // else restores nothing.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                token = null;
                            } else {
                                token = CachedToken.fromRawToken(storedToken);
                            }
                        } else {
                            try {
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
                        illegalArgumentException.getMessage();
                        ((SharedPreferences) preferences.get()).edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                        token = null;
                    }
                } else {
                    token = null;
                }
                // A token already in memory is kept when nothing was restored.
                if (token != null) {
                    tokenRestorer.cachedToken = token;
                }
                // The task completes with null on every path that reaches here, token or not, so
                // waiters are never left pending.
                taskCompletionSource.setResult(null);
                break;
            }
            case 27: {
                RendererCallback callback = (RendererCallback) this.target;
                RenderEvent event = (RenderEvent) this.argument;
                RendererEventDispatcher dispatcher = ((MediaRenderer) callback.renderer).eventDispatcher;
                Handler handler = dispatcher.handler;
                // Without a handler the event is dropped.
                if (handler != null) {
                    handler.post(new DispatcherTask(dispatcher, event, 2));
                }
                break;
            }
            case 26: {
                ErrorSource$Handler.handle((ErrorSource) this.target, (Throwable) this.argument);
                break;
            }
            case 25: {
                Db.a((Db) this.target, (V) this.argument);
                break;
            }
            case 24: {
                Object[] dateArgs = new Object[1];
                com.google.android.material.datepicker.g picker = (com.google.android.material.datepicker.g) this.target;
                Object[] inputArgs = new Object[1];
                String input = (String) this.argument;
                TextInputLayout layout = picker.b;
                DateFormat dateFormat = picker.d;
                Context context = layout.getContext();
                String firstLine = context.getString(2131952276);
                String inputTemplate = context.getString(2131952278);
                // Spaces become no-break spaces so the input and date each stay on one line.
                inputArgs[0] = input.replace(' ', '\u00a0');
                String inputLine = String.format(inputTemplate, inputArgs);
                String dateTemplate = context.getString(2131952277);
                dateArgs[0] = dateFormat.format(new Date(CalendarUtils.today().getTimeInMillis())).replace(' ', '\u00a0');
                // The message has three lines: the fixed first line, the entered text, and today's
                // date in the picker's format.
                layout.o(firstLine + "\n" + inputLine + "\n" + String.format(dateTemplate, dateArgs));
                picker.a();
                break;
            }
            case 23: {
                DailyPuzzleActivity activity = (DailyPuzzleActivity) this.target;
                GoldIndicator indicator = (GoldIndicator) this.argument;
                int puzzleState = DailyPuzzleActivity.ZERO;
                activity.goldIndicator = indicator;
                RewardStore store = activity.rewardManager;
                // Balance observers are attached only when a reward store exists. The click
                // listener is always set.
                if (store != null) {
                    ((LiveMap) store.balance).observe(activity, new DispatchHolder(activity, 26));
                    ((LiveMap) activity.rewardManager.changes).observe(activity, new ActivityObserver(activity, 25));
                }
                activity.goldIndicator.setOnClickListener(new PuzzleClickListener(activity, 1));
                break;
            }
            case 22: {
                D1.a((Context) this.target, (D1) this.argument);
                break;
            }
            case 21: {
                ThreadSettings settings = (ThreadSettings) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The priority and StrictMode policy are applied to the current thread before the
                // runnable runs. A null policy leaves the current one in place.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            }
            case 20: {
                CrashlyticsCore.d((CrashlyticsCore) this.target, (String) this.argument);
                break;
            }
            case 19: {
                CrashlyticsCore.c((CrashlyticsCore) this.target, (Throwable) this.argument);
                break;
            }
            case 18: {
                CrashlyticsCore.h((CrashlyticsCore) this.target, (Map) this.argument);
                break;
            }
            case 17: {
                LazySetProvider provider = (LazySetProvider) this.target;
                RemoteConfigSnapshot supplier = (RemoteConfigSnapshot) this.argument;
                // Before resultSet exists, suppliers are queued. Afterwards each new supplier is
                // resolved at once, all under the provider's lock.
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
                DeferredProvider provider = (DeferredProvider) this.target;
                RemoteConfigSnapshot delegate = (RemoteConfigSnapshot) this.argument;
                // Only the first call publishes a delegate; later calls are reported instead. The
                // handler is called after the lock is released.
                if (provider.delegate == DeferredProvider.EMPTY) {
                    DeferredHandler handler;
                    synchronized (provider) {
                        handler = provider.handler;
                        provider.handler = null;
                        provider.delegate = delegate;
                    }
                    handler.handle(delegate);
                } else {
                    ExceptionThrower.throwIllegalState("provide() can be called only once.");
                }
                break;
            }
            case 15: {
                LifecycleArgs._access$addObserverForBackInvoker((LifecycleArgs) this.target, (ObserverOwner) this.argument);
                break;
            }
            case 14: {
                String event = (String) this.target;
                Bundle params = (Bundle) this.argument;
                // Skipped once this class is recorded in crashedObjects. Errors go to CrashGuard
                // rather than out of run.
                if (!CrashGuard.crashedObjects.contains(AppEventHelper.class)) {
                    try {
                        Context context = com.facebook.n.a();
                        new com.facebook.appevents.l(context, null).d(event, params);
                    } catch (Throwable throwable) {
                        CrashGuard.handleCrash(AppEventHelper.class, throwable);
                    }
                }
                break;
            }
            case 13: {
                Cj.a((Tj) this.target, (Bitmap) this.argument);
                break;
            }
            case 12: {
                ChallengeActivity activity = (ChallengeActivity) this.target;
                GoldIndicator indicator = (GoldIndicator) this.argument;
                int challengeState = ChallengeActivity.NONE;
                activity.goldIndicator = indicator;
                RewardStore store = activity.store;
                if (store != null) {
                    ((LiveMap) store.balance).observe(activity, new ChallengeBalanceObserver(activity));
                    ((LiveMap) activity.store.changes).observe(activity, new ChallengeChangeObserver(activity));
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
                BaseAdLoader$b.b((BaseAdLoader) this.target, (LoadFailure) this.argument);
                break;
            }
            case 8: {
                RendererEventDispatcher dispatcher = (RendererEventDispatcher) this.target;
                // Waits for any current holder of the counters' lock before reporting
                synchronized ((CounterSet) this.argument) {}
                RendererListener listener = dispatcher.listener;
                int sdkVersion = MathUtils.version;
                EventCollector collector = listener.player.eventCollector;
                collector.sendEvent(collector.createEventTime((PeriodId) collector.periodTracker.currentPeriod), 1013, new EventCallback(22));
                break;
            }
            case 7: {
                Integer code = (Integer) this.target;
                List events = (List) this.argument;
                // Only codes that are retryable and not successful put events back at the front of
                // the list. The count runs 0 to 4 while re-queueing; when it reaches 5, the whole
                // list is cleared and the count resets.
                if (!ArrayUtils.contains(CloudbridgeConfig.SUCCESS_CODES, code) && ArrayUtils.contains(CloudbridgeConfig.RETRYABLE_CODES, code)) {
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
                SerialTaskRunner runner = (SerialTaskRunner) this.target;
                Runnable task = (Runnable) this.argument;
                try {
                    task.run();
                } finally {
                    // In finally, so a task that throws still lets the next one run.
                    runner.scheduleNext();
                }
                break;
            }
            case 5: {
                AndroidPlatform.a((AndroidPlatform) this.target, (PlatformCallback) this.argument);
                break;
            }
            case 4: {
                RequestFinishedListener listener = (RequestFinishedListener) this.target;
                RequestResult result = (RequestResult) this.argument;
                try {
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
            // Last case, so it needs no break.
            case 0: {
                AdLoadListener listener = (AdLoadListener) this.target;
                InterstitialAd ad = (InterstitialAd) this.argument;
                ((AdManager) listener.manager).adState = ad;
            }
        }
    }

}
