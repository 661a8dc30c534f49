package unnamed;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;

/**
 * Events of the app-open ad AppOpenAdManager shows: while it is up the splash's pending launch is
 * held back; once it closes the ad is used up, the splash (if any) goes on and the next ad loads.
 */
public final class OpenAdShowListener implements AppOpenAdEventCallback {
    public final AppOpenAdManager manager;
    public final OnShowAdCompleteListener listener;

    public OpenAdShowListener(AppOpenAdManager manager, OnShowAdCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (listener != null && listener.splashActivity.handler != null
                && listener.splashActivity.launchRunnable != null) {
            listener.splashActivity.handler.removeCallbacks(listener.splashActivity.launchRunnable);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        manager.isShowing = false;
        if (listener != null) {
            listener.onShowAdComplete();
        }
        manager.loadAd(0, null);
    }
}
