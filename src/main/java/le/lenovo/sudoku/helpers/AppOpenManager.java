/*
 * Shows an app-open ad when the app process comes back to the foreground. The constructor
 * registers this object for activity callbacks and process lifecycle events, and activity start or
 * resume records the foreground activity. On process start, a loaded ad under four hours old is
 * shown over that activity unless it is an AccountActivity; otherwise loadAd starts a new request.
 * The load and content callbacks are given this manager, so they share its public fields.
 */
package le.lenovo.sudoku.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import ads.AppOpenContentCallback;
import ads.AppOpenLoadCallback;

import le.lenovo.sudoku.SudokuApplication;
import le.lenovo.sudoku.activities.AccountActivity;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;

    public final SudokuApplication application;
    public Activity currentActivity;

    public long loadTime = 0;
    public boolean isLoading = false;
    /**
     * Static, so every instance shares it; while it is true, onStart takes the load branch instead
     * of showing again.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(SudokuApplication application) {

        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd(int count) {

        // A loaded ad stays usable for four hours
        if(appOpenAd != null) {
            // Four hours is 14,400,000 ms, so an ad loaded 14,399,999 ms ago is kept and nothing
            // is requested.
            if(new Date().getTime() - loadTime < (1000 * 60 * 60 * 4)) {
                return;
            }
        }
        if(isLoading) {
            return;
        }
        // Calls with a count above 4 return without a request; onStart always passes 0.
        if(count > 4) {
            return;
        }

        // Set before the request so overlapping calls return at the check above while one is
        // outstanding.
        isLoading = true;
        loadCallback = new AppOpenLoadCallback(this, count);
        AdRequest request = new AdRequest.Builder().build();
        try {
            AppOpenAd.load(application,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, loadCallback);
        } catch (Exception ignored) {}
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // If any condition here fails, including an ad past the four-hour limit, a new load is
        // started instead.
        if(!isShowingAd && appOpenAd != null && new Date().getTime() - loadTime < (1000 * 60 * 60 * 4)) {
            if(currentActivity != null && !(currentActivity instanceof AccountActivity)) {
                AppOpenContentCallback fullScreenContentCallback = new AppOpenContentCallback(this, 1);
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
                isShowingAd = true;
            }
        } else {
            loadAd(0);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Ad activities are skipped so currentActivity stays on an app screen the ad can be shown
        // over.
        if(!activity.getLocalClassName().startsWith("com.google.android.gms.ads")) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if(!activity.getLocalClassName().startsWith("com.google.android.gms.ads")) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, so onStart shows nothing until another
        // activity starts or resumes.
        currentActivity = null;
    }
}
