/*
 * Routes Android activity lifecycle callbacks to one of several behaviours chosen by the mode
 * given at construction. Mode 0 logs every callback under APP_EVENTS and keeps foreground state in
 * u5 statics: a resumed counter (u5.f), a started counter (u5.k), a weak reference to the last
 * resumed activity, and its resume time and name. On resume and pause, mode 0 also attaches or
 * detaches sensor listening through o60 and StateHolder, and it queues timing tasks on u5.b. Mode
 * 1 forwards start and resume to a DispatchHolder when one exists. Any other mode acts only on
 * resume and stop, queueing small tasks on com.facebook.n.d().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Fixed for the object's life: 0 is event tracking, 1 is DispatchHolder forwarding, and any
     * other value takes the default branches.
     */
    public final int mode;

    public ActivityLifecycleDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int mode = this.mode;
        // Works as a null check: a null activity throws NullPointerException before any branch
        // runs.
        activity.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityCreated");
                // Creation work is only submitted to u5.b here; this callback does not wait for a
                // result.
                u5.b.execute(new g(3));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityDestroyed");
                String trackerTag = u5.a;
                o60 manager = o60.a;
                // Each guarded block is skipped when its owner is already in
                // CrashGuard.crashedObjects, and any Throwable is passed to CrashGuard.handleCrash
                // with that same owner.
                Set set = CrashGuard.crashedObjects;
                if (!set.contains(o60.class)) {
                    try {
                        StateHolder cache = StateHolder.cache.d();
                        if (!set.contains(cache)) {
                            try {
                                ((HashMap) cache.extra).remove(Integer.valueOf(activity.hashCode()));
                            } catch (Throwable th) {
                                CrashGuard.handleCrash(cache, th);
                            }
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handleCrash(o60.class, th2);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityPaused");
                AtomicInteger atomicInteger = u5.f;
                // Resume increments and pause decrements, so an unmatched pause would push the
                // count below zero; clamping means a count of 0 becomes -1 and is reset to 0.
                if (atomicInteger.decrementAndGet() < 0) {
                    atomicInteger.set(0);
                }
                u5.a();
                // The time is taken before the sensor teardown, so the pause task records when the
                // callback arrived, not when cleanup finished.
                long currentTimeMillis = System.currentTimeMillis();
                String activityName = com.facebook.internal.y0.l(activity);
                o60 manager = o60.a;
                Set set = CrashGuard.crashedObjects;
                if (!set.contains(o60.class)) {
                    try {
                        // When o60.f is false, both pause and resume skip StateHolder and the
                        // sensor work entirely.
                        if (o60.f.get()) {
                            StateHolder cache = StateHolder.cache.d();
                            cache.removeActivity(activity);
                            x06 indexer = o60.d;
                            if (indexer != null && !set.contains(indexer)) {
                                try {
                                    // The indexer's timer is cancelled only while its weak
                                    // activity reference still resolves; nulling the field leaves
                                    // a later cancel nothing to act on.
                                    if (((Activity) indexer.b.get()) != null) {
                                        try {
                                            Timer timer = indexer.c;
                                            if (timer != null) {
                                                timer.cancel();
                                            }
                                            indexer.c = null;
                                        } catch (Exception unused) {
                                        }
                                    }
                                } catch (Throwable th) {
                                    CrashGuard.handleCrash(indexer, th);
                                }
                            }
                            SensorManager sensorManager = o60.c;
                            if (sensorManager != null) {
                                // Unregisters the shared listener o60.b that onActivityResumed
                                // registered, so sensor events stop while the activity is paused.
                                sensorManager.unregisterListener(o60.b);
                            }
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handleCrash(o60.class, th2);
                    }
                }
                // The pause time and activity name captured above travel to u5.b in this task.
                s5 pauseTask = new s5(0, currentTimeMillis, activityName);
                u5.b.execute(pauseTask);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityResumed");
                // A weak reference lets u5 remember the current activity without keeping it alive
                // after it is destroyed.
                u5.l = new WeakReference(activity);
                u5.f.incrementAndGet();
                u5.a();
                long currentTimeMillis = System.currentTimeMillis();
                // The same timestamp is stored in u5.j and passed to DeferredEventTask below, so
                // both agree on the resume time.
                u5.j = currentTimeMillis;
                String activityName = com.facebook.internal.y0.l(activity);
                y06 listener = o60.b;
                o60 manager = o60.a;
                Set set = CrashGuard.crashedObjects;
                if (!set.contains(o60.class)) {
                    try {
                        if (o60.f.get()) {
                            StateHolder cache = StateHolder.cache.d();
                            cache.registerActivity(activity);
                            Context applicationContext = activity.getApplicationContext();
                            String appId = com.facebook.n.b();
                            com.facebook.internal.x settings = com.facebook.internal.a0.b(appId);
                            // Sensor listening is set up only when settings exist for the current
                            // app id and their i flag is set.
                            if (settings != null && settings.i) {
                                // "sensor" is the SENSOR_SERVICE name; type 1 requested below is
                                // Sensor.TYPE_ACCELEROMETER.
                                SensorManager sensorManager = (SensorManager) applicationContext.getSystemService("sensor");
                                if (sensorManager != null) {
                                    o60.c = sensorManager;
                                    Sensor defaultSensor = sensorManager.getDefaultSensor(1);
                                    // Each resume replaces o60.d with a new x06 bound to this
                                    // activity; the pause path cancels that indexer's timer.
                                    x06 indexer = new x06(activity);
                                    o60.d = indexer;
                                    pd callback = new pd(2, settings, appId);
                                    // The callback is stored on the listener before registration,
                                    // so the first sensor events already reach it.
                                    if (!set.contains(listener)) {
                                        try {
                                            listener.a = callback;
                                        } catch (Throwable th) {
                                            CrashGuard.handleCrash(listener, th);
                                        }
                                    }
                                    // Rate 2 is SensorManager.SENSOR_DELAY_UI.
                                    sensorManager.registerListener(listener, defaultSensor, 2);
                                    if (settings.i) {
                                        indexer.c();
                                    }
                                    CrashGuard.crashedObjects.contains(manager);
                                }
                            } else {
                                set.contains(manager);
                                CrashGuard.crashedObjects.contains(manager);
                            }
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handleCrash(o60.class, th2);
                    }
                }
                NoopHandler noopHandler = NoopHandler.instance;
                if (!CrashGuard.crashedObjects.contains(NoopHandler.class)) {
                    try {
                        // Runs only after NoopHandler is initialized and when fx3.a() yields a
                        // non-empty collection; plain Exceptions are dropped, other Throwables go
                        // to CrashGuard.
                        if (NoopHandler.initialized) {
                            CopyOnWriteArraySet copyOnWriteArraySet = fx3.d;
                            if (!new HashSet(fx3.a()).isEmpty()) {
                                HashMap hashMap = hx3.f;
                                EmptyMarker.y(activity);
                            }
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable th3) {
                        CrashGuard.handleCrash(NoopHandler.class, th3);
                    }
                }
                zg5.d(activity);
                // u5.m still holds the previous resume's name here, because it is updated only at
                // the end, so this fires when af5.n0 matches the earlier name against
                // ProxyBillingActivity and the current name differs.
                if (u5.m != null && af5.n0(u5.m, "ProxyBillingActivity", false) && !activityName.equals("ProxyBillingActivity")) {
                    u5.c.execute(new g(2));
                }
                Context applicationContext2 = activity.getApplicationContext();
                DeferredEventTask deferredEventTask = new DeferredEventTask(currentTimeMillis, activityName, applicationContext2, 0);
                u5.b.execute(deferredEventTask);
                // Updated last so the check above compares against the previously resumed
                // activity.
                u5.m = activityName;
                return;
            case 1:
                // When d() returns null the event is dropped.
                DispatchHolder dispatchHolder = DispatchHolder.emptyHolder.d();
                if (dispatchHolder != null) {
                    dispatchHolder.handleIntent(activity);
                    return;
                }
                return;
            default:
                // Failures while getting the executor or submitting to it are swallowed, so this
                // callback never throws.
                try {
                    com.facebook.n.d().execute(new g(14));
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int mode = this.mode;
        activity.getClass();
        // The bundle is null-checked the same way as the activity.
        bundle.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivitySaveInstanceState");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                // Counts started activities; onActivityStopped decrements it after queueing its
                // task.
                u5.k++;
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityStarted");
                return;
            case 1:
                DispatchHolder dispatchHolder = DispatchHolder.emptyHolder.d();
                if (dispatchHolder != null) {
                    dispatchHolder.handleIntent(activity);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int mode = this.mode;
        activity.getClass();
        switch (mode) {
            case 0:
                com.facebook.b logger = com.facebook.internal.o0.c;
                String tag = u5.a;
                logger.s(com.facebook.y.APP_EVENTS, 3, tag, "onActivityStopped");
                com.facebook.s eventsState = com.facebook.appevents.j.a;
                if (!CrashGuard.crashedObjects.contains(com.facebook.appevents.j.class)) {
                    try {
                        // On stop, a task is queued on j.b_3 under the same CrashGuard guard as
                        // the other blocks.
                        com.facebook.appevents.j.b_3.execute(new com.facebook.appevents.c(2));
                    } catch (Throwable th) {
                        CrashGuard.handleCrash(com.facebook.appevents.j.class, th);
                    }
                }
                u5.k--;
                return;
            case 1:
                return;
            default:
                try {
                    // Acts only when Equality.g matches b33.c with Boolean.TRUE and the stopped
                    // activity's local class name with the billing client's proxy activity; any
                    // exception is swallowed.
                    if (Equality.g(b33.c, Boolean.TRUE) && Equality.g(activity.getLocalClassName(), "com.android.billingclient.api.ProxyBillingActivity")) {
                        com.facebook.n.d().execute(new g(13));
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
