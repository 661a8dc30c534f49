/*
 * Forwards callbacks from many unrelated interfaces to one stored target, casting it to whatever
 * type the invoked method needs. Most methods ignore kind. Execute, onApplyWindowInsets,
 * runThrowing and then use it to choose between two behaviours, with a default branch for any
 * unmatched value. The constructor takes target before kind. A target whose type doesn't match the
 * method being called fails with ClassCastException at the cast, so each instance works only
 * through the interface it was built for.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.firebase.storage.StorageRegistrar;
import com.unity3d.services.core.webview.WebView;
import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.EventListener;

public final class MultiCallbackAdapter implements ThrowingRunnable, ScoreProvider, OnApplyWindowInsetsListener, DivPagerView.OnItemsUpdatedCallback, ShapeAppearanceModel.CornerSizeUnaryOperator,
        Continuation, Consumer, ComponentFactory, Deferred.DeferredHandler, Executable, EventListener.Factory, SuccessCallback, CancellationSignal.OnCancelListener,
        yads.vn2, yads.va2, VideoTransformListener, OnUserEarnedRewardListener, yads.py {
    /**
     * Read only by execute (17), onApplyWindowInsets (14), runThrowing (0) and then (10); every
     * other value takes the default branch of those methods.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Expresses a value relative to the rect's shorter side, e.g. a size of 50 in a 200x100 rect
     * gives 0.5. Values that are already relative pass through unchanged (ShapeAppearanceModel's
     * toRelative corner operator).
     */
    @Override
    public CornerSize apply(CornerSize value) {
        RectF rect = (RectF) this.target;
        if (value instanceof RelativeCornerSize) {
            return (RelativeCornerSize) value;
        }
        return new RelativeCornerSize(
                (value.getCornerSize(rect) / Math.min(rect.width(), rect.height())));
    }

    public void b() {
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override
    public void accept(Object value) {
        // The target must be a ResultConsumer and every accepted value a ResultItem; anything else
        // fails at the cast.
        ResultConsumer consumer = (ResultConsumer) target;
        consumer.consume((ResultItem) value);
    }

    @Override
    public void e() {
        yads.gu2.a((yads.xk) target);
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 17:
                // transport-runtime's SQLiteEventStore.resetClientMetrics: the dropped-event rows
                // and the upload time change together in one transaction, or neither does.
                SQLiteEventStore provider = (SQLiteEventStore) target;
                // Null is returned because the reset yields no value for the caller.
                provider.resetClientMetrics();
                return null;
            default:
                // Any kind other than 17 is transport-runtime's WorkInitializer: it lists every
                // transport context that still has at least one event, then schedules each one.
                // The holder keeps the initializer's store and scheduler in the order of its
                // constructor.
                ListenerAndBuilderHolder holder = (ListenerAndBuilderHolder) target;
                EventStore store = (EventStore) holder.secondValue;

                // Scheduling starts only after the store's transaction has ended. Every context
                // is passed the same 1 and false.
                Iterator<TransportContext> iterator = store.loadActiveContexts().iterator();

                // If no context has events, the loop doesn't run and nothing is scheduled.
                while (iterator.hasNext()) {
                    TransportContext context = iterator.next();

                    ((WorkScheduler) holder.thirdValue).schedule(
                            context, 1, false);
                }
                return null;
        }
    }

    // okhttp's EventListener.asFactory: every call gets the same listener.
    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }

    @Override
    public Object create(ComponentContainer args) {
        // The container is handed unchanged to the registrar's static helper, whose result becomes
        // the built component.
        StorageRegistrar instance = (StorageRegistrar) target;
        return StorageRegistrar.a(instance, args);
    }

    @Override
    public int getScore(Object o) {
        // Scores 1 only when two things hold: the result's name equals the target's m field or the
        // name PackageNameResolver derives from the target, and result.matches(target, false) is
        // true. Every other case scores 0, and a null name throws at equals.
        androidx.media3.common.b bVar = (androidx.media3.common.b) target;
        PageLoadResult result = (PageLoadResult) o;

        String name = result.name;
        // The || short-circuits, so the resolver runs only when the name differs from m, and
        // matches is never called when neither name agrees.
        if (name.equals(bVar.m) || name.equals(PackageNameResolver.resolve(bVar))
        ) {
            if (result.matches(bVar, false)) {
                return 1;
            }
        }

        return 0;
    }

    // Crashlytics' RemoteConfigDeferredProxy: once Remote Config is there, the Crashlytics
    // listener subscribes to its rollouts.
    @Override
    public void handle(Provider snapshot) {
        ((FirebaseRemoteConfigInterop) snapshot.get()).registerRolloutsStateSubscriber("firebase", (CrashlyticsRemoteConfigListener) target);
    }

    @Override
    public void onCancel() {
        androidx.fragment.app.y sheet = (androidx.fragment.app.y) target;
        // Cancelling the signal calls the target's a().
        sheet.a();
    }

    @Override
    public void onSuccess(UiThreadMetrics metrics) {
        SuccessCallback listener = (SuccessCallback) target;
        // The outcome is posted to the main looper, so the listener runs on the main thread no
        // matter which thread delivered the metrics; TaskDispatcher2 with kind 27 carries both the
        // listener and the metrics there.
        new Handler(
                Looper.getMainLooper()).post(
                new TaskDispatcher2(27, listener, metrics));
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ads_mobile_sdk.ev0.a((ads_mobile_sdk.ev0) target, rewardItem);
    }

    @Override
    public void onVideoTransformed(float scaleX, float scaleY) {
        VideoTransformHandler.handleTransform((VideoTransformHandler) target, scaleX, scaleY);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat win) {
        // Kind 14 has its own handling; any other kind forwards to the WebView helper.
        switch (kind) {
            case 14:
                final var instance = (InsetsState) target;

                final ArrayList<InsetsGroup> groups = instance.groups;

                final WindowInsetsCompat holder = win;

                final int baseTypes = 519;
                final int extraTypes = 64;

                // Each side takes the larger of the two masks' insets, once from current
                // visibility and, for the stable pair, once ignoring visibility.
                final Insets newSys = Insets.max(holder.getInsets(baseTypes)
                        , holder.getInsets(extraTypes));

                final Insets newStable = Insets.max(holder.getInsetsIgnoringVisibility(baseTypes)
                        , holder.getInsetsIgnoringVisibility(extraTypes));

                // The new values are saved and the groups walked only when either pair differs
                // from the last stored values; unchanged insets return win with no dispatch.
                if (!newSys.equals(instance.lastInsets) || !newStable.equals(instance.lastStableInsets)) {
                    instance.lastInsets = newSys;
                    instance.lastStableInsets = newStable;

                    // Groups and their items are visited last to first; since the first item
                    // visited throws, the walk completes only when every group's item list is
                    // empty.
                    for (int i = groups.size() - 1; i >= 0; i--) {
                        final InsetsGroup item = groups.get(i);

                        final ArrayList<InsetsItem> items = item.items;

                        // any registered item ends the dispatch with the helper's exception
                        for (int p = items.size() - 1; p >= 0; p--) {
                            throw HintLogger.failAt(p, items);
                        }
                    }
                }

                // The same insets object that came in is returned, so nothing is consumed here.
                return win;
            default:
                WebView view = (WebView) target;
                // The default kind hands both the view and the insets to the WebView's static
                // helper and returns its result.
                return WebView.a(view, v, win);
        }
    }

    @Override
    public void runThrowing() throws IOException {
        switch (kind) {
            // Kind 0 closes the target; an IOException from close propagates out of runThrowing.
            case 0:
                ((Closeable) target).close();
                break;
            default:
                ResponseTask task = (ResponseTask) target;

                ResponseState responseState = task.state;
                // The compare-and-set from 1 to 4 lets only one caller start the response, so
                // onResponseStarted fires at most once for that move; any status other than 1
                // skips the callback.
                if (responseState.status.compareAndSet(1, 4)) {
                    task.callback.onResponseStarted(responseState, responseState.responseInfo);
                }
                break;
        }
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 10:
                SessionReportingCoordinator coordinator = (SessionReportingCoordinator) target;
                // Kind 10's result is whatever the coordinator's static helper returns for the
                // finished task, which becomes the continuation's value.
                return SessionReportingCoordinator.b(coordinator, task);
            default:
                // Crashlytics' Utils.awaitEvenIfOnMainThread: the task's end releases the latch.
                ((CountDownLatch) target).countDown();
                return null;
        }
    }

    @Override
    public void a() {
        yads.ee3.a((yads.ee3) target);
    }
}
