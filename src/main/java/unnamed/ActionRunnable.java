/*
 * Packs one deferred call into a Runnable. The constructors store a selector and three objects.
 * run() switches on the selector, casts the objects to the types that branch needs and forwards
 * them to a library callback or helper. The fields are final and no branch writes them, so an
 * instance carries nothing beyond what it was built with. A kind whose stored objects have the
 * wrong types is not caught at construction; it fails with ClassCastException only when run()
 * executes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.facebook.FacebookException;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C3;
import com.inmobi.media.Ca;
import com.inmobi.media.Kj;
import com.inmobi.media.Mo;
import com.inmobi.media.Nj;
import com.inmobi.media.Uk;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig;
import io.appmetrica.analytics.impl.L0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and how the
 * target and the two arguments are interpreted.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases; any other value, including
     * a negative one, runs the default login branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on or passes first; its required type depends entirely on
     * kind.
     */
    public final Object target;
    /**
     * Every branch that casts a String reads it from arg1 and never from arg2, whichever position
     * the String takes in the call it feeds.
     */
    public final Object arg1;
    /**
     * Second argument, cast per branch; for kinds 23 and 24 it must be a Throwable, whose message
     * is forwarded.
     */
    public final Object arg2;

    /**
     * Stores the parameters in field order. When the third argument's static type is String, the
     * other overload is the more specific match and is chosen instead, so this constructor only
     * sees non-String third arguments.
     */
    public ActionRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Overload for call sites whose third argument is a String: that String goes into arg1 and the
     * second parameter into arg2, the reverse of the other constructor. For example, new
     * ActionRunnable(state, error, "id", 17) resolves here and gives arg1 = "id" and arg2 = error,
     * which matches what case 17 casts.
     */
    public ActionRunnable(Object target, Object arg2, String arg1, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        // No branch checks types before casting, so a mismatch between kind and the stored objects
        // surfaces here as ClassCastException.
        switch (kind) {
            case 0: {
                SdkErrorReporter.report((Sdk$SDKError.b) this.target, (String) this.arg1, (ReportCallback) this.arg2);
                return;
            }
            case 1: {
                TaskNode.complete((TaskScheduler) this.target, (TaskNode) this.arg1, (TaskOutcome) this.arg2);
                return;
            }
            case 2: {
                C3.a((C3) this.target, (ViewGroup) this.arg1, (Mo) this.arg2);
                return;
            }
            case 3: {
                Ca.a((com.inmobi.media.pi) this.target, (Ca) this.arg2, (String) this.arg1);
                return;
            }
            case 4: {
                // Remote Config's activated-value listeners get the key and the activated config.
                ((BiConsumer) this.target).accept((String) this.arg1, (ConfigContainer) this.arg2);
                return;
            }
            case 5: {
                CrashlyticsCore.i((CrashlyticsCore) this.target, (Throwable) this.arg1, (Map) this.arg2);
                return;
            }
            case 6: {
                DisposableRegistry.Remover.remove((DisposableRegistry) this.target, (DisposableSource) this.arg1,
                        (DisposeAction) this.arg2);
                return;
            }
            case 7: {
                androidx.fragment.app.f transition = (androidx.fragment.app.f) this.target;
                View viewToAnimate = (View) this.arg1;
                androidx.fragment.app.e listener = (androidx.fragment.app.d) this.arg2;
                transition.a.endViewTransition(viewToAnimate);
                listener.a();
                return;
            }
            case 8: {
                EmojiFontLoader task = (EmojiFontLoader) this.target;
                ObservableSource observableSource = (ObservableSource) this.arg1;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg2;
                try {
                    EmojiFontConfig config = MiscUtils.createEmojiFontConfig(task.context);
                    // A null config means no font provider was found; the throw is caught by this
                    // branch's own catch, so the failure reaches the observer through onError
                    // rather than leaving run().
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) ((ResultCallback2) config.loader);
                    // Sets the loader's executor under the loader's own lock before onResult is
                    // called, so the executor is in place when loading begins.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    ((ResultCallback2) config.loader).onResult(new FontLoadCallback(observableSource, executor));
                    return;
                } catch (Throwable e) {
                    // Any failure in this branch is reported to the observer, including the
                    // missing provider and a ClassCastException from the loader casts. The
                    // executor is then shut down so it accepts no new tasks.
                    observableSource.onError(e);
                    executor.shutdown();
                    return;
                }
            }
            case 9: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.target;
                Intent intent = (Intent) this.arg1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.arg2;
                // EnhancedIntentService.processIntent: setResult(null) runs in finally, so the task
                // completes even when handleIntent throws. That exception still leaves run().
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    taskCompletionSource.setResult(null);
                }
            }
            case 10: {
                ProductDetailsQuery query = (ProductDetailsQuery) this.target;
                ProductType type = (ProductType) this.arg1;
                Runnable listener = (Runnable) this.arg2;
                // Skips the query entirely once ProductDetailsQuery is listed in
                // CrashGuard.crashedObjects; in that case run() returns without calling the
                // listener.
                if (!CrashGuard.crashedObjects.contains(ProductDetailsQuery.class)) {
                    try {
                        // The dynamic proxy implements the interface held in listenerClass, is
                        // defined through that class's loader, and routes its calls to a
                        // ProductDetailsHandler holding the query, the product type and the
                        // completion runnable.
                        Object listenerProxy = Proxy.newProxyInstance(query.listenerClass.getClassLoader(), new Class[]{query.listenerClass}, new ProductDetailsHandler(query, type, listener));
                        Class clientClass = query.clientClass;
                        Method method = query.queryMethod;
                        Object client = query.getClient();
                        Object[] invokeArgs = new Object[2];
                        // The reflective query method receives exactly two arguments: the product
                        // type's name string and the listener proxy.
                        invokeArgs[0] = type.typeName;
                        invokeArgs[1] = listenerProxy;
                        InAppPurchaseUtils.invokeMethod(clientClass, method, client, invokeArgs);
                        return;
                    } catch (Throwable e) {
                        // Any Throwable, including reflection failures and errors, is handed to
                        // CrashGuard together with the class instead of propagating out of run().
                        CrashGuard.handleCrash(ProductDetailsQuery.class, e);
                        return;
                    }
                }
                return;
            }
            case 11: {
                PurchasesQuery query = (PurchasesQuery) this.target;
                ProductType type = (ProductType) this.arg1;
                Runnable listener = (Runnable) this.arg2;
                if (!CrashGuard.crashedObjects.contains(PurchasesQuery.class)) {
                    try {
                        // Same flow as kind 10 with two differences: the proxy's handler is a
                        // ReflectiveHandler built from the type, the listener and selector 1, and
                        // the first query argument comes from buildParams(type) rather than the
                        // type name.
                        Object listenerProxy = Proxy.newProxyInstance(query.listenerClass.getClassLoader(), new Class[]{query.listenerClass}, new ReflectiveHandler(query, new Object[]{type, listener}, 1));
                        Class clientClass = query.clientClass;
                        Method method = query.queryMethod;
                        Object client = query.getClient();
                        Object[] invokeArgs = new Object[2];
                        invokeArgs[0] = query.buildParams(type);
                        invokeArgs[1] = listenerProxy;
                        InAppPurchaseUtils.invokeMethod(clientClass, method, client, invokeArgs);
                        return;
                    } catch (Throwable e) {
                        CrashGuard.handleCrash(PurchasesQuery.class, e);
                        return;
                    }
                }
                return;
            }
            case 12: {
                UploadSink sink = (UploadSink) this.target;
                String methodName = (String) this.arg1;
                UploadAction callback = (UploadAction) this.arg2;
                // Opens a trace section named after the upload method. It has to be closed on
                // every path: the outer catch closes it on failure and the line after the try
                // closes it on success.
                Trace.beginSection("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + methodName + " running callback");
                try {
                    ResponseState request = ((RequestUploadSink) sink).request;
                    try {
                        // An exception from the upload callback does not leave run(); it is
                        // wrapped in CallbackExceptionImpl and reported to the request instead.
                        callback.execute();
                    } catch (Throwable e) {
                        request.onCallbackFailed(new CallbackExceptionImpl("Exception received from UploadDataProvider", e));
                    }
                } catch (Throwable e) {
                    // Only failures outside the callback reach here, such as the cast of sink.
                    // endSection still runs, and if it throws too, that error is attached as
                    // suppressed to the original before the original is rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
            }
            case 13: {
                ResponseState responseState = (ResponseState) this.target;
                String newLocation = (String) this.arg1;
                RedirectCallback listener = (RedirectCallback) this.arg2;
                responseState.currentUrl = URI.create(responseState.baseUrl).resolve(newLocation).toString();
                // Each followed redirect appends its resolved URL, so urlChain grows by one entry
                // per redirect.
                responseState.urlChain.add(responseState.currentUrl);
                responseState.transition(2, 3, new RequestTask(14, responseState, listener));
                return;
            }
            case 14: {
                ResponseTask task = (ResponseTask) this.target;
                UrlResponseInfo info = (UrlResponseInfo) this.arg1;
                CronetException cronetException = (CronetException) this.arg2;
                ResponseState responseState = task.request;
                try {
                    // An exception from the user's onFailed is not rethrown; it only sets
                    // callbackFailed, so the two steps below still run.
                    task.callback.onFailed(responseState, info, cronetException);
                } catch (Exception e) {
                    responseState.callbackFailed = true;
                }
                // complete() and the decrement of the engine's activeRequests run after onFailed
                // whether it returned normally or threw.
                task.complete();
                responseState.engine.activeRequests.decrementAndGet();
                return;
            }
            case 15: {
                Kj.a((Nj) this.target, (ImageView) this.arg1, (ImageAsset) this.arg2);
                return;
            }
            case 16: {
                L0.a((L0) this.target, (PluginErrorDetails) this.arg2, (String) this.arg1);
                return;
            }
            case 17: {
                LoadOperationState.b((LoadOperationState) this.target, (UnityAds.UnityAdsLoadError) this.arg2, (String) this.arg1);
                return;
            }
            case 18: {
                QueueUpdate update = (QueueUpdate) this.target;
                ResultConsumer resultConsumer = (ResultConsumer) this.arg1;
                CacheKey cacheKey = (CacheKey) this.arg2;
                PlaybackEvents events = update.collector;
                KeyList keys = resultConsumer.getQueue();
                ProfileState profileState = events.state;
                PlaybackHost player = events.player;
                // A null player or profileState throws NullPointerException here, before any field
                // of profileState is written.
                Objects.requireNonNull(player);
                Objects.requireNonNull(profileState);
                // The stored keys are replaced from the consumer's queue on every update, even
                // when the queue is empty.
                profileState.keys = FrozenList.copyOf(keys);
                // With an empty queue, firstKey and lastKey keep their earlier values and cacheKey
                // may be null. Otherwise firstKey becomes element 0 and cacheKey, which must then
                // be non-null, becomes lastKey.
                if (!keys.isEmpty()) {
                    profileState.firstKey = (CacheKey) keys.get(0);
                    Objects.requireNonNull(cacheKey);
                    profileState.lastKey = cacheKey;
                }
                // currentKey is resolved from the player, keys, firstKey and period only while it
                // is still null; a value set by an earlier update is kept.
                if (profileState.currentKey == null) {
                    profileState.currentKey = ProfileState.resolveCurrent(player, (FrozenList) profileState.keys, (CacheKey) profileState.firstKey, (PeriodInfo) profileState.period);
                }
                profileState.update(((androidx.media3.exoplayer.a) player).k());
                return;
            }
            case 19: {
                EventRecord record = (EventRecord) this.target;
                MediaEventListener listener = (MediaEventListener) this.arg1;
                MediaEventData data = (MediaEventData) this.arg2;
                listener.onEvent(record.index, record.key, data);
                return;
            }
            case 20: {
                EventForwarder forwarder = (EventForwarder) this.target;
                Pair pair = (Pair) this.arg1;
                MediaEventData data = (MediaEventData) this.arg2;
                ((PlaybackEvents) ((MediaSourceHolder) forwarder.source).events).dispatch((Integer) pair.first, (CacheKey) pair.second, data);
                return;
            }
            case 21: {
                // Unity's SDK hands an initialization failure to the listener.
                ((IUnityAdsInitializationListener) this.target).onInitializationFailed((UnityAds.UnityAdsInitializationError) this.arg2, (String) this.arg1);
                return;
            }
            case 22: {
                Uk.a((com.inmobi.media.l1) this.target, (Uk) this.arg1, (InMobiAdRequestStatus) this.arg2);
                return;
            }
            case 23: {
                IUnityAdsShowListener showListener = (IUnityAdsShowListener) this.target;
                // Unity's SDK reports a show that threw to the listener as a show failure.
                showListener.onUnityAdsShowFailure((String) this.arg1, ((Throwable) this.arg2).getMessage());
                return;
            }
            case 24: {
                IUnityAdsLoadListener loadListener = (IUnityAdsLoadListener) this.target;
                // Unity's SDK reports a load that threw to the listener as an internal load error.
                loadListener.onUnityAdsFailedToLoad((String) this.arg1, UnityAds.UnityAdsLoadError.INTERNAL_ERROR, ((Throwable) this.arg2).getMessage());
                return;
            }
            case 25: {
                // Unity's WebView runs the script posted to it and hands the result on.
                ((android.webkit.WebView) this.target).evaluateJavascript((String) this.arg1, (ValueCallback) this.arg2);
                return;
            }
            case 26: {
                InstanceFactory factory = (InstanceFactory) this.target;
                InitializationState state = (InitializationState) this.arg1;
                Context context = (Context) this.arg2;
                ResultGuard.check();
                // With background init enabled, the factory and a GateTask for state go to
                // InitRunner and nothing else happens in this call; otherwise the rest of the work
                // runs here.
                if (InitFlags.backgroundInit.isEnabled()) {
                    InitRunner.INSTANCE.schedule(factory, new GateTask(state, 22));
                    return;
                }
                // When flag is set, the default WebView user agent is fetched using the
                // application context and the returned string is discarded.
                if (factory.flag) {
                    WebSettings.getDefaultUserAgent(context.getApplicationContext());
                }
                // The GateNotifier for state is posted to the main looper, so it always runs on
                // the main thread and later rather than inline.
                new Handler(Looper.getMainLooper()).post(new GateNotifier(state, 29));
                return;
            }
            case 27: {
                io.appmetrica.analytics.impl.b0.a((io.appmetrica.analytics.impl.b0) this.target, (Context) this.arg1, (AppMetricaLibraryAdapterConfig) this.arg2);
                return;
            }
            case 28: {
                ((yads.bl1) this.target).a((yads.g31) this.arg1, (yads.gl1) this.arg2);
                return;
            }
            default: {
                CustomTabLoginMethodHandler handler = (CustomTabLoginMethodHandler) this.target;
                LoginClient.Request request = (LoginClient.Request) this.arg1;
                Bundle extras = (Bundle) this.arg2;
                try {
                    // handler.k runs first; onComplete with the extras and no error is called only
                    // if it returns normally.
                    handler.k(request, extras);
                    handler.onComplete(request, extras, null);
                    return;
                } catch (FacebookException ex) {
                    handler.onComplete(request, null, ex);
                    return;
                }
            }
        }
    }
}
