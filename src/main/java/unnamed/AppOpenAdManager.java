/*
 * Shows app-open ads over the app's own activities. A single instance is created by getInstance,
 * which also registers it for activity callbacks and process ON_START events. The activity
 * callbacks keep currentActivity pointing at the latest started or resumed non-ad activity.
 * onStart uses that activity to call showAdIfAvailable, and loadAd fetches the ad that
 * showAdIfAvailable displays. When a splash-screen callback is involved, the splash screen's
 * launch of the main activity is tied to the ad's outcome. getInstance must run with the
 * application before any lifecycle event can reach this class.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.SplashScreenActivity;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set only inside getInstance, so every later caller shares one manager and its ad state.
     */
    public static AppOpenAdManager instance;
    public AppOpenAd appOpenAd;
    public long loadTimeMillis;
    public boolean isLoading;
    /**
     * Starts true in getInstance, so the first process ON_START after creation shows no ad and
     * clears the flag.
     */
    public boolean skipOnStart;
    public Activity currentActivity;
    public boolean isShowing;
    /**
     * Static one-shot flag, checked before skipOnStart in onStart and cleared when it is consumed.
     */
    public static boolean skipNextStart;
    /**
     * When true, showAdIfAvailable never shows an ad.
     */
    public static boolean isAdDisabled;

    /**
     * The method is synchronized, so concurrent first calls cannot create and register two
     * managers. After the first call the argument is ignored and the stored instance is returned.
     */
    public static synchronized AppOpenAdManager getInstance(SudokuApplication application) {
        AppOpenAdManager appOpenAdManager = instance;
        if (appOpenAdManager == null) {
            appOpenAdManager = new AppOpenAdManager();
            appOpenAdManager.appOpenAd = null;
            appOpenAdManager.loadTimeMillis = 0L;
            appOpenAdManager.isLoading = false;
            appOpenAdManager.skipOnStart = true;
            appOpenAdManager.isShowing = false;
            application.registerActivityLifecycleCallbacks(appOpenAdManager);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdManager);
            instance = appOpenAdManager;
        }
        return appOpenAdManager;
    }

    public final void loadAd(int retryCount, ScreenAdCallback callback) {
        // No request is made when a fresh ad is already held, a load is in flight, or retryCount
        // is 5 or more. In that branch an already-held ad is shown at once for a splash-screen
        // callback.
        if (isAdAvailable() || isLoading || retryCount > 4) {
            if (isAdAvailable() && callback != null) {
                // The callback's target must be a SplashScreenActivity, or this cast throws
                // ClassCastException.
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) callback.target;
                if (!splashScreenActivity.isFinishing() && !splashScreenActivity.isDestroyed()) {
                    Application application = splashScreenActivity.getApplication();
                    if (application instanceof SudokuApplication) {

                        SudokuApplication sudokuApplication = (SudokuApplication) application;

                        AppOpenAdManager manager = getInstance(sudokuApplication);

                        OnShowAdCompleteListener onShowAdCompleteListener = new OnShowAdCompleteListener(splashScreenActivity);
                        manager.showAdIfAvailable(splashScreenActivity, onShowAdCompleteListener);
                    }
                }
            }
            isAdAvailable();
            return;
        }
        // Set before the request so that overlapping calls return early instead of starting a
        // second load.
        isLoading = true;

        // The load callback receives this manager, the splash callback and retryCount, and handles
        // the load result.
        ComplexColorHolder loadCallback = new ComplexColorHolder(this, callback, retryCount);

        try {

            AdRequest adRequest = new AdRequest.Builder("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").build();
            AppOpenAd.load(adRequest, loadCallback);
        } catch (Exception e) {
            e.toString();
            AppServices.logException(e);
            // Cleared on failure so that a later call can try again.
            isLoading = false;
            if (callback != null) {
                SplashScreenActivity activity = (SplashScreenActivity) callback.target;
                // If the request cannot even start, the splash screen still moves on, by running a
                // LaunchRunnable with argument 1 after 1500 ms.
                activity.handler.postDelayed(new LaunchRunnable((SplashScreenActivity) callback.target, 1), 1500);
            }
        }
    }

    // A loaded ad is usable for four hours.
    public final boolean isAdAvailable() {
        return this.appOpenAd != null && new Date().getTime() - this.loadTimeMillis < 14400000;
    }

    public final void showAdIfAvailable(Activity activity, OnShowAdCompleteListener keysetEntry) {
        // With ads disabled or an ad already on screen, the splash's pending launchRunnable is
        // removed and nothing is launched here.
        if (isAdDisabled || isShowing) {
            if (keysetEntry != null) {
                SplashScreenActivity splashScreenActivity = keysetEntry.splashActivity;
                Handler handler = splashScreenActivity.handler;
                if (handler != null) {
                    Runnable runnable = splashScreenActivity.launchRunnable;
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        if (!isAdAvailable()) {
            // With no usable ad, a splash-screen listener launches the main activity directly, so
            // startup is not blocked.
            if (keysetEntry != null) {
                keysetEntry.splashActivity.launchMainActivity();
                return;
            }
            return;
        }
        // AccountActivity never gets an ad, and the listener is not invoked in that case.
        if (activity instanceof AccountActivity) {
            return;
        }
        // Set before show, so a process start during the ad finds isShowing true and shows nothing
        // further.
        isShowing = true;
        appOpenAd.setAdEventCallback(new OpenAdShowListener(this, keysetEntry));
        appOpenAd.show(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Both flags are one-shot. If both are true, this start consumes only skipNextStart, and
        // the next start then consumes skipOnStart.
        if (skipNextStart) {
            skipNextStart = false;
            return;
        }
        if (skipOnStart) {
            skipOnStart = false;
            return;
        }

        Activity activity = this.currentActivity;
        if (activity != null) {
            // Only the splash screen passes a completion listener; other activities show the ad
            // with a null listener.
            if (activity instanceof SplashScreenActivity) {
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) activity;
                Application application = splashScreenActivity.getApplication();
                if (application instanceof SudokuApplication) {
                    SudokuApplication sudokuApplication = (SudokuApplication) application;

                    AppOpenAdManager manager = getInstance(sudokuApplication);

                    OnShowAdCompleteListener onShowAdCompleteListener = new OnShowAdCompleteListener(splashScreenActivity);
                    manager.showAdIfAvailable(splashScreenActivity, onShowAdCompleteListener);
                }
            } else {
                this.showAdIfAvailable(activity, null);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, so no ad is shown until another activity starts
        // or resumes.
        currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Activities whose local class name starts with the ads package prefix are skipped, so an
        // ad's own activity never becomes the target for the next ad.
        if (!activity.getLocalClassName().startsWith("com.google.android.gms.ads")) {
            currentActivity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (!activity.getLocalClassName().startsWith("com.google.android.gms.ads")) {
            currentActivity = activity;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
