/*
 * Runs one deferred action, chosen by the integer kind, on the two untyped operands held in first
 * and second. The constructors only store values; all work happens inside run(), which switches on
 * kind and casts the operands for that case. Cases 1, 9 and 21 reach private members of AndroidX
 * and WorkManager classes through reflection and turn reflective failures into
 * IllegalStateException, while case 3 swallows such failures. Kind 16 alone reassigns first,
 * reusing the same instance to drain a task queue in batches, and toString() describes only kind
 * 0.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Runs one of many unrelated small tasks, chosen by kind. The two operands are stored untyped in
 * first and second and cast inside each case, so the objects given at construction must match the
 * kind or run() throws ClassCastException. The app's kinds (7, 18 to 20, 22 to 25, 28 and the
 * default) stand in ScreenTaskRunnable; a kind not handled here does nothing.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the case in run() and never changes after construction, so a given instance always
     * does the same kind of work.
     */
    public final int kind;

    /**
     * Left non-final because kind 16 replaces it with each task polled from its queue.
     */
    public Object first;
    public final Object second;

    /**
     * Fixes the kind at 26 and does not store reference. A null second means the database write
     * succeeded.
     */
    public MultiTaskRunnable(TaskCompletionSource first, DatabaseError second, DatabaseReference reference) {
        this.kind = 26;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first, the reverse of the other constructors, so callers must pass the
     * operands in this order.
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
                // A future that exposes its failure directly lets a failed outcome reach onFailure
                // without going through getDone and its exception wrapping.
                if (future instanceof InternalFutureFailureAccess) {
                    Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                    if (failure != null) {
                        futureCallback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // getDone requires a future that is already complete. An ExecutionException is
                    // unwrapped so the callback gets the original cause, while Errors and
                    // RuntimeExceptions, including the CancellationException of a cancelled
                    // future, are passed on as they are.
                    result = Futures.getDone(future);
                } catch (Error e) {
                    futureCallback.onFailure(e);
                    return;
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    futureCallback.onFailure(e);
                    return;
                }
                futureCallback.onSuccess(result);
                return;
            case 1:
                // AndroidX core's ActivityRecreator: its lifecycle check callbacks note the token
                // of the activity being recreated (a field they keep to themselves).
                try {
                    // getDeclaredField searches only the runtime class of first, not its
                    // superclasses.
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
                    // The three-parameter variant is preferred and gets a reason string. If both
                    // lookups are null, the resulting NullPointerException is not a plain
                    // RuntimeException, so the catch below drops it.
                    Method method = (Method) hiddenField(recreator, null, "performStopActivity3ParamsMethod");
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
                        throw e;
                    }
                    return;
                } catch (Throwable e) {
                    return;
                }
            case 4:
                // first becomes the message and second the cause.
                throw new RuntimeException((String) this.first, (Throwable) this.second);
            case 5:
                PendingUpdate pendingUpdate = (PendingUpdate) this.second;
                UpdateHolder updateHolder = (UpdateHolder) pendingUpdate.holder;
                // Apply the result only if no newer update was scheduled meanwhile
                if (updateHolder.generation == pendingUpdate.generation) {
                    List newList = pendingUpdate.newItems;
                    Subscription subscription = (Subscription) this.first;
                    Runnable commitCallback = (Runnable) pendingUpdate.commitCallback;
                    // The old list is captured before being replaced, so dispatch can compare the
                    // previous items with the new ones.
                    List previousList = updateHolder.items;
                    updateHolder.currentItems = newList;
                    // items is a read-only view over the same list that currentItems holds, not a
                    // copy.
                    updateHolder.items = Collections.unmodifiableList(newList);
                    // Listeners are notified before dispatch runs the commit callback.
                    subscription.notifyChanged(updateHolder.listener);
                    updateHolder.dispatch(previousList, commitCallback);
                    return;
                }
                return;
            case 6:
                StorageMetadata storageMetadata = (StorageMetadata) this.first;
                Typeface typeface = (Typeface) this.second;
                // With no target the retrieved typeface is dropped.
                ResourcesCompat.FontCallback typefaceListener = (ResourcesCompat.FontCallback) storageMetadata.target;
                if (typefaceListener != null) {
                    typefaceListener.onFontRetrieved(typeface);
                    return;
                }
                return;
            case 8:
                ArrayList reportItems = (ArrayList) this.first;
                // The size is read once, so items appended during delivery are not visited.
                int reportCount = reportItems.size();
                int reportIndex = 0;
                while (reportIndex < reportCount) {
                    Object item = reportItems.get(reportIndex);
                    reportIndex++;
                    ReportItem reportItem = (ReportItem) item;
                    // The payload is reread from second on every pass and stored on each item
                    // before it is delivered.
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
                        // When constraints have become unmet, the worker's future gets retry()
                        // instead of the delegate's future. Otherwise setFuture ties it to first,
                        // so it completes with whatever the delegate worker returns.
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
                // The single item is wrapped in a one-element array because the sink's enqueue
                // takes an array.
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
                    // Logging is checked first, so the message string and thrower.toString() are
                    // built only when they will be logged.
                    if (((EventSink) objectHolder.secondary).isLoggable()) {
                        ((EventSink) objectHolder.secondary).log("Raising ".concat(thrower.toString()), null);
                    }
                    // A raise that throws ends the loop, and the remaining throwers are not
                    // raised.
                    thrower.raise();
                }
                return;
            case 13:
                ViewTreeHelper viewTreeHelper = ViewTreeHelper.getInstance();
                DrawListener drawListener = (DrawListener) this.second;
                viewTreeHelper.getClass();
                Resolver.prepare();
                viewTreeHelper.ready.set(true);
                drawListener.state.done = true;
                // The listener removed is first, while the view comes from second, so the two
                // operands play different roles.
                drawListener.view.getViewTreeObserver().removeOnDrawListener((DrawListener) this.first);
                drawListener.state.pending.clear();
                return;
            case 14:
                StrictModeHelper strictModeHelper = (StrictModeHelper) this.second;
                // The policy is set on the current thread before first runs, so any network access
                // by the task kills the process through penaltyDeath.
                if (strictModeHelper.strictEnabled) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.first).run();
                    return;
                } catch (Throwable e) {
                    strictModeHelper.reporter.getClass();
                    return;
                }
            case 15:
                AnimationHost animationHost = (AnimationHost) this.second;
                Animation slideIn = AnimationUtils.loadAnimation(animationHost.context, 17432576);
                View view = (View) this.first;
                if (view != null) {
                    view.startAnimation(slideIn);
                    // 0 is View.VISIBLE, so the view is made visible as its animation starts.
                    view.setVisibility(0);
                    return;
                }
                return;
            case 16:
                // For example, with 20 tasks queued and hasPending true at the check, the first
                // task plus 15 polled ones run here. The 17th task is left in first, and this
                // instance is scheduled again to carry it.
                TaskQueue taskQueue = (TaskQueue) this.second;
                WorkerLock workerLock = taskQueue.lock;
                int fairness = 0;
                do {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable e) {
                        // A failing task is logged, and the loop moves on to the next one.
                        Logs.logError(LogTags.TAG, e);
                    }
                    Runnable next = taskQueue.poll();
                    if (next == null) {
                        return;
                    }
                    // Storing the polled task in first lets a rescheduled run start from it.
                    this.first = next;
                } while (++fairness < 16 || !QueueHelper.hasPending(workerLock, taskQueue));
                // After a batch of 16 tasks, hand the rest back to be scheduled again
                QueueHelper.scheduleNext(workerLock, taskQueue, this);
                return;
            case 17:
                CancellableContinuation continuation = (CancellableContinuation) this.first;
                try {
                    // get() blocks until the future completes, and its value is passed into the
                    // continuation.
                    continuation.resumeWith(((ListenableFuture) this.second).get());
                    return;
                } catch (Throwable e) {
                    // An ExecutionException is unwrapped to the failure it holds. An exception
                    // with no cause, such as a bare CancellationException, is used as it is.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    if (e instanceof CancellationException) {
                        continuation.cancel(cause);
                        return;
                    } else {
                        continuation.resumeWith(ResultKt.createFailure(cause));
                        return;
                    }
                }
            case 21:
                // AndroidX loader's ModernAsyncTask (AsyncTaskLoader's load task) delivers its
                // result: its finish(), not public, reads the cancelled flag at delivery time, so a
                // cancel that lands after loading still leads to the loader's dispatchOnCancelled,
                // else to dispatchOnLoadComplete, and marks the task finished on both paths.
                try {
                    Method finish = Class.forName("androidx.loader.content.ModernAsyncTask").getDeclaredMethod("finish", Object.class);
                    finish.setAccessible(true);
                    // second is the task instance and first the loaded result passed to finish.
                    finish.invoke(this.second, this.first);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 26:
                DatabaseError databaseError = (DatabaseError) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                // A null error completes the task with a null result, and otherwise with a
                // DatabaseException carrying the error's message.
                if (databaseError != null) {
                    taskCompletionSource.setException(new DatabaseException("Firebase Database error: " + databaseError.getMessage()));
                    return;
                }
                taskCompletionSource.setResult(null);
                return;
            case 27:
                ((Consumer<Object>) this.first).accept(this.second);
                return;
        }
    }

    /** A field that a served library keeps to itself (owner null for a static one). */
    private static Object hiddenField(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // Only fields declared on type itself are found, and lookup or access failures reach the
        // caller as ReflectiveOperationException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom description, and every other kind keeps Object's default.
        if (this.kind != 0) {
            return super.toString();
        }
        String simpleName = MultiTaskRunnable.class.getSimpleName();
        // Only the callback is listed, and the future in first is left out.
        FutureCallback futureCallback = (FutureCallback) this.second;
        return MoreObjects.toStringHelper(simpleName).addValue(futureCallback).toString();
    }

    /**
     * Takes the kind first and the operands in their natural order.
     */
    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
