/*
 * Runs one of many unrelated actions, chosen by kind, with owner and payload cast to whatever
 * types that kind needs. Kinds 4 and 5 drain a SequentialExecutor's queue through drainQueue, and
 * toString reports their progress. The executor's queue lock guards its runState and
 * sequenceNumber. The other kinds forward events: socket text and errors go to a frame client,
 * surfaces go to a player host's handler, and worker results are logged. Firebase auth work either
 * starts a token refresh or fans an auth event out to listeners on their own executors.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.WorkerWrapper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.tubesock.WebSocketException;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * A single Runnable whose action depends on kind. Owner and payload are cast to different types
 * for each kind, so the constructor arguments must match the kind used. The app's kinds (8 to 15)
 * moved to TaskDispatcher.
 */
public final class QueueDrainer implements Runnable {
    /**
     * Fixed at construction; run, drainQueue and toString each switch on it, so the same value
     * must suit all three.
     */
    public final int kind;
    /**
     * Not final because drainQueue reuses it to hold the task currently running and clears it
     * after each one, which is what toString reads.
     */
    public Object payload;
    public final Object owner;

    /**
     * The boolean is not stored; only owner, payload and kind are kept.
     */
    public QueueDrainer(Object owner, Object payload, boolean marker, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Always kind 19: the worker wrapper is the owner and its result future is the payload; the
     * label is not kept.
     */
    public QueueDrainer(WorkerWrapper asyncTaskWrapper, ListenableFuture resultFuture, String label) {
        this.kind = 19;
        this.owner = asyncTaskWrapper;
        this.payload = resultFuture;
    }

    public QueueDrainer(TokenRefresher tokenRefresher, String appName) {
        this.kind = 23;
        this.owner = tokenRefresher;
        // checkNotEmpty rejects an empty name here, at construction, rather than later inside run
        // on another thread.
        this.payload = Preconditions.checkNotEmpty(appName);
    }

    /**
     * Leaves payload null, which for kinds 4 and 5 is the idle state until drainQueue stores a
     * task in it.
     */
    public QueueDrainer(Executor executor, int kind) {
        this.kind = kind;
        this.owner = executor;
    }

    /**
     * The argument order differs from the first constructor: kind first, then payload, then owner.
     */
    public QueueDrainer(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Runs the owner's queued tasks one after another until the queue is empty.
     * Run state 4 means a worker is draining, 1 means idle.
     */
    public final void drainQueue() {
        // Marks that this call has claimed the executor; after the first pass the loop only polls,
        // without re-checking runState.
        boolean hasSetRunning = false;
        switch (this.kind) {
            case 4: {
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        SequentialExecutor executor = (SequentialExecutor) this.owner;
                        // Holding the queue lock makes the runState check, the claim and the poll
                        // one step, so two workers cannot both claim or take the same task.
                        synchronized (executor.queue) {
                            if (!hasSetRunning) {
                                // Another worker is already draining the queue.
                                if (executor.runState == 4) {
                                    return;
                                }
                                // Counts claims, not tasks: one drain of three tasks adds 1.
                                executor.sequenceNumber += 1L;
                                executor.runState = 4;
                                hasSetRunning = true;
                            }
                            // Keeping the task in payload lets toString show what is running.
                            this.payload = (Runnable) executor.queue.poll();
                            if (this.payload == null) {
                                // Returns the executor to idle under the lock, so the next
                                // worker's runState check will pass instead of returning early.
                                executor.runState = 1;
                                return;
                            }
                        }
                        // Clearing the interrupt flag before each task keeps one task's interrupt
                        // from reaching the next; the flag is remembered and restored in the
                        // finally at 108.
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (RuntimeException e) {
                            // A RuntimeException from one task is logged and the loop moves on; an
                            // Error leaves drainQueue and is handled in run.
                            SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                        } finally {
                            // Clearing payload before the next poll makes toString fall back to
                            // reporting the state.
                            this.payload = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // The case 4 loop only leaves by return or throw, so control never falls into this
            // branch. Any kind other than 4 runs the same loop over owner's queue.
            default: {
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        SequentialExecutor executor = (SequentialExecutor) this.owner;
                        synchronized (executor.queue) {
                            if (!hasSetRunning) {
                                // Another worker is already draining the queue.
                                if (executor.runState == 4) {
                                    return;
                                }
                                executor.sequenceNumber += 1L;
                                executor.runState = 4;
                                hasSetRunning = true;
                            }
                            this.payload = (Runnable) executor.queue.poll();
                            if (this.payload == null) {
                                executor.runState = 1;
                                return;
                            }
                        }
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Exception e) {
                            SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                        } finally {
                            this.payload = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // remainder is used only by case 17, to carry a message that is its own single frame.
        int kind = this.kind;
        String remainder = null;
        switch (kind) {
            case 0:
                ((Continuation2) this.owner).handle((ResultEvent) this.payload);
                return;
            // The owner's pending reference is cleared before the task runs, so it is already null
            // while the task runs or if it throws.
            case 1:
                ((TaskScheduler) this.owner).pendingTask = null;
                ((ScheduledTask) this.payload).run();
                return;
            case 2:
                ((DialogPresenter) this.owner).dialog.show();
                return;
            case 3:
                View view = (View) this.payload;
                int left = view.getLeft();
                ScrollingTabContainerView scrollingTabContainerView = (ScrollingTabContainerView) this.owner;
                // Centres the tab: with a container 400 wide and a 100-wide tab at left 250, it
                // scrolls to 250 - (400-100)/2 = 100, so the tab sits at 150..250.
                scrollingTabContainerView.smoothScrollTo(left - ((scrollingTabContainerView.getWidth() - view.getWidth()) / 2), 0);
                // The view's own pending-selector field (mTabSelector) was cleared here; it is not
                // public, and animateToTab replaces it on the next selection.
                return;
            // drainQueue returns on an empty queue or when another worker holds it. An Error from
            // a task would leave runState at 4, making every later worker return at the busy
            // check. So state is reset to idle under the lock before rethrowing.
            case 4:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    SequentialExecutor orderedExecutor = (SequentialExecutor) this.owner;
                    synchronized (orderedExecutor.queue) {
                        orderedExecutor.runState = 1;
                    }
                    throw e;
                }
            // Same recovery as case 4, for the kind-5 drain.
            case 5:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    SequentialExecutor serialExecutor = (SequentialExecutor) this.owner;
                    synchronized (serialExecutor.queue) {
                        serialExecutor.runState = 1;
                    }
                    throw e;
                }
            // The latch is released in finally, so anyone waiting on it is freed even when the
            // owner's runnable throws.
            case 6:
                CompletionLatch completionLatch = (CompletionLatch) this.payload;
                try {
                    ((Runnable) this.owner).run();
                    return;
                } finally {
                    completionLatch.release();
                }
            case 7:
                SignalsCallback signalsCallback = (SignalsCallback) this.payload;
                HashMap hashMap = ((SignalCollector) this.owner).signals;
                // No signals yields an empty string rather than "{}".
                if (hashMap.size() > 0) {
                    signalsCallback.onSignalsCollected(new JSONObject(hashMap).toString());
                } else {
                    signalsCallback.onSignalsCollected("");
                }
                return;
            // Both value lists are turned into strings first; then the FirebaseApp's b() is called
            // before its a field is read and delivered alongside them.
            case 16:
                AuthResultCallback authResultCallback = (AuthResultHandler) this.payload;
                AuthRequest authRequest = (AuthRequest) this.owner;
                String primary = ListValidator.stringify(authRequest.values);
                String secondary = ListValidator.stringifyAll(authRequest.extraValues);
                FirebaseApp firebaseApp = authRequest.session.appState.app;
                firebaseApp.b();
                authResultCallback.deliver(firebaseApp.a, primary, secondary);
                return;
            case 17:
                FrameSocketClient frameClient = (FrameSocketClient) ((SocketEventHandler) this.owner).client;
                String message = (String) this.payload;
                // A closed client drops the message.
                if (!frameClient.closed) {
                    // The keep-alive is reset on every message, including frames of a message in
                    // progress.
                    frameClient.resetKeepAlive();
                    // A non-null buffer means a multi-frame message is being collected, so this
                    // text is just the next frame.
                    if (frameClient.frameBuffer != null) {
                        frameClient.appendFrame(message);
                    } else {
                        // A short numeric message announces how many frames follow.
                        frameCount: {
                            // Messages of up to six characters are tried as a frame count. "3"
                            // sets up three frames and appends nothing. "0" or "-2" parse but
                            // expect nothing and append nothing. "abc" fails to parse and falls
                            // through to 245.
                            if (message.length() <= 6) {
                                try {
                                    int parseInt = Integer.parseInt(message);
                                    if (parseInt > 0) {
                                        frameClient.expectFrames(parseInt);
                                    }
                                    break frameCount;
                                } catch (NumberFormatException unused) {
                                }
                            }
                            // A non-numeric or longer message is a whole message: one frame is
                            // expected and the text itself becomes that frame via remainder.
                            frameClient.expectFrames(1);
                            remainder = message;
                        }
                        if (remainder != null) {
                            frameClient.appendFrame(remainder);
                        }
                    }
                }
                return;
            case 18:
                FrameSocketClient socketClient = (FrameSocketClient) ((SocketEventHandler) this.owner).client;
                WebSocketException webSocketException = (WebSocketException) this.payload;
                // An EOF cause is logged as end of stream and any other error with its exception;
                // either way the client is closed.
                if (webSocketException.getCause() == null || !(webSocketException.getCause() instanceof EOFException)) {
                    socketClient.logger.debug("WebSocket error.", webSocketException);
                } else {
                    socketClient.logger.debug("WebSocket reached EOF.", null);
                }
                FrameSocketClient.closeOnError(socketClient);
                return;
            case 19:
                // WorkManager's listener on a worker's result (WorkerWrapper's lambda): it logs the
                // result; storing it in the wrapper (mResult) and onWorkFinished are package-private
                // there, and WorkManager runs its own copy of this listener.
                WorkerWrapper asyncTaskWrapper = (WorkerWrapper) this.owner;
                String workerName = asyncTaskWrapper.getWorkSpec().workerClassName;
                String logTag = Logger.tagWithPrefix("WorkerWrapper");
                try {
                    // get() waits for the future; a null result is logged as a failure and nothing
                    // more is done.
                    ListenableWorker.Result defaultFactory = (ListenableWorker.Result) ((ListenableFuture) this.payload).get();
                    if (defaultFactory == null) {
                        Logger.get().error(logTag, workerName + " returned a null result. Treating it as a failure.");
                        return;
                    }
                    Logger.get().debug(logTag, String.format("%s returned a %s result.", new Object[]{workerName, defaultFactory}));
                } catch (CancellationException e) {
                    // Cancellation is logged as a warning, while interruption or a failure inside
                    // the worker is logged as an error.
                    Logger.get().warning(logTag, workerName + " was cancelled", e);
                } catch (InterruptedException | ExecutionException e) {
                    Logger.get().error(logTag, workerName + " failed because it threw an exception/error", e);
                }
                return;
            case 20:
                PlayerHost playerHost = (PlayerHost) this.owner;
                // ensureStarted runs before the handler is read; if there is still no handler, the
                // surface is dropped and no message is sent.
                PlayerHost.ensureStarted(playerHost);
                if (PlayerHost.getHandler(playerHost) != null) {
                    // The surface travels as the message object, with the code the handler
                    // dispatches on.
                    PlayerHost.getHandler(playerHost).obtainMessage(111, (SurfaceTexture) this.payload).sendToTarget();
                    return;
                }
                return;
            case 21:
                PlayerHost playerHost2 = (PlayerHost) this.owner;
                PlayerHost.ensureStarted(playerHost2);
                if (PlayerHost.getHandler(playerHost2) != null) {
                    PlayerHost.getHandler(playerHost2).obtainMessage(110, (SurfaceHolder) this.payload).sendToTarget();
                    return;
                }
                return;
            case 22:
                PlayerHost playerHost3 = (PlayerHost) this.owner;
                PlayerHost.ensureStarted(playerHost3);
                if (PlayerHost.getHandler(playerHost3) != null) {
                    PlayerHost.getHandler(playerHost3).obtainMessage(107, (VideoSurface) this.payload).sendToTarget();
                    return;
                }
                return;
            case 23:
                // Looks up the app by the name checked at construction. Only when f is non-null
                // does it call a(true), log the start and attach a failure listener built from
                // this with 2.
                FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) this.payload));
                if (instance.f != null) {
                    Task task = instance.a(true);
                    TokenRefresher.logger.v("Token refreshing started");
                    task.addOnFailureListener(new TaskFailureListener(this, 2));
                    return;
                }
                return;
            default:
                // Any kind not listed above lands here: payload is the FirebaseAuth, owner is the
                // event. Each listener gets a DispatchRunnable of kind 3 run on that listener's
                // own executor.
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during dispatch do not break the loop.
                for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) firebaseAuth.d) {
                    AuthEvent authEvent = (AuthEvent) this.owner;
                    Executor executor = listenerEntry.executor;
                    AuthListener listener = listenerEntry.listener;
                    executor.execute(new DispatchRunnable(3, listener, authEvent));
                }
                Iterator iterator = firebaseAuth.b.iterator();
                // The method returns normally only when b is empty; if b has an element, run
                // throws the exception that failOnNext builds.
                if (iterator.hasNext()) {
                    throw IteratorChecks.failOnNext(iterator);
                }
                return;
        }
    }

    @Override
    public final String toString() {
        String str;
        switch (this.kind) {
            // While a task runs, toString names it; otherwise it maps runState as 1 IDLE, 2
            // QUEUING, 3 QUEUED, 4 RUNNING, and anything else to "null". payload is read without
            // the lock, so the result is only a snapshot.
            case 4:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    str = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((SequentialExecutor) this.owner).runState;
                    sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb.append("}");
                    str = sb.toString();
                }
                return str;
            case 5:
                Runnable runnable2 = (Runnable) this.payload;
                if (runnable2 != null) {
                    str = "SequentialExecutorWorker{running=" + runnable2 + "}";
                } else {
                    StringBuilder sb2 = new StringBuilder("SequentialExecutorWorker{state=");
                    int state2 = ((SequentialExecutor) this.owner).runState;
                    sb2.append(state2 != 1 ? state2 != 2 ? state2 != 3 ? state2 != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb2.append("}");
                    str = sb2.toString();
                }
                return str;
            // Kinds other than 4 and 5 use Object's default text.
            default:
                return super.toString();
        }
    }
}
