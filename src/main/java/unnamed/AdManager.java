/*
 * Starts the ad SDKs once per process, then loads and shows interstitial and rewarded ads. The
 * static lock, flags and listener list are shared by every instance. Because of that, initialize
 * lets only its first caller run start-up, and later callers wait in the list. Each load passes a
 * callback object that carries the manager, the ad unit and the next retry count. Ad readiness is
 * read from the rewardedAds map, which initialize creates as its last step.
 */
package unnamed;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.inmobi.sdk.InMobiSdk;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import java.util.ArrayList;
import java.util.HashMap;

import le.lenovo.sudoku.activities.SudokuActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdManager {
    /**
     * Guards initializing, initialized and initializationListeners; the SDK calls in initialize
     * run outside it.
     */
    public static final Object lock = new Object();
    /**
     * Listeners waiting for start-up; the failure path below copies this list under the lock and
     * then empties it.
     */
    public static final ArrayList<OnAdapterInitializationCompleteListener> initializationListeners = new ArrayList<>();
    public static boolean initializing;
    public static boolean initialized;
    public boolean enabled;
    /** Read (and cleared) by SudokuActivity to show the banner layout once; BannerAdLoader's
     * skipNext skips one banner load. */
    public boolean pendingFirstShow, skipNext;
    public Object adState;
    public String rewardedAdUnitId, interstitialAdUnitId;
    public HashMap<String, RewardedAd> rewardedAds;

    /**
     * Skipped for premium users. Each attempt hands the callback retryCount + 1, so a chain that
     * starts at 0 can run attempts 0, 1 and 2 and stops once the count reaches 3. Failures while
     * building or starting the request are logged.
     */
    public final void loadInterstitialAd(final SudokuActivity activity, final String adUnitId, final int retryCount) {
        try {
            if (ActivityState.isPremium) {
                return;
            }
            if (retryCount < 3) {
                AdRequest adRequest = new AdRequest.Builder(adUnitId).build();
                InterstitialLoadListener callback = new InterstitialLoadListener(0);
                callback.manager = this;
                callback.activity = activity;
                callback.retryCount = retryCount + 1;
                callback.adUnitId = adUnitId;
                InterstitialAd.load(adRequest, callback);
            }
        } catch (Exception e) {
            AppServices.logException(e);
        }
    }

    /**
     * At the start of play a loaded interstitial shows, the callback hearing its events; without
     * one, one is loaded for later.
     */
    public final void showOnStart(SudokuActivity activity, AdShowCallback callback) {
        if (adState instanceof InterstitialAd) {
            ((InterstitialAd) adState).setAdEventCallback(callback);
            ((InterstitialAd) adState).show(activity);
        } else {
            loadInterstitialAd(activity, interstitialAdUnitId, 0);
        }
    }

    public final boolean isRewardedAdReady(int type) {
        // Type 1 looks up the map under the interstitial unit id and any other type under the
        // rewarded unit id. Returns false while rewardedAds is still null, which lasts until
        // initialize reaches its last step.
        String id = type == 1 ? interstitialAdUnitId : rewardedAdUnitId;
        return rewardedAds != null && rewardedAds.get(id) != null;
    }

    /**
     * Same retry scheme as the interstitial load, but with a limit of 5; the callback gets type,
     * activity, listener, unit id and retryCount + 1.
     */
    public final void loadRewardedAd(Activity activity, int type, RewardListener listener, int retryCount) {
        if (retryCount < 5) {
            try {
                String id = type == 1 ? interstitialAdUnitId : rewardedAdUnitId;
                RewardedAd.load(new AdRequest.Builder(id).build(), new RewardedLoadCallback(this, type, activity, listener, id, retryCount + 1));
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    public final void initialize(HostContext context, OnAdapterInitializationCompleteListener listener) {
        synchronized (lock) {
            // Once start-up has finished, a new listener is answered at once with a null status
            // instead of being queued.
            if (initialized) {
                if (listener != null) {
                    listener.onAdapterInitializationComplete(null);
                }

                return;
            }
            if (listener != null) {
                initializationListeners.add(listener);
            }
            // Another caller is already running start-up, so the listener added above just stays
            // queued in the list.
            if (initializing) {
                return;
            }
            initializing = true;
        }
        try {
            final var config = new InitializationConfig.Builder("ca-app-pub-0000000000000000~0000000000").build();
            MobileAds.initialize(context, config, new InitializationCallback());
            // One consent object, with gdpr_consent_available set to true and gdpr set to "1".
            // InMobi gets it now only if its SDK is already running, and it is always kept in
            // InMobiConsent.consentObject.
            var gdprStatus = new JSONObject();
            try {
                gdprStatus.put("gdpr_consent_available", true);
                gdprStatus.put("gdpr", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            var consent = InMobiConsent.consentObject;
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(gdprStatus);
            }
            InMobiConsent.consentObject = gdprStatus;

            // The renamed Facebook call here is the SDK's deferred start once consent is given.
            FacebookSdk.fullyInitialize();
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
            VunglePrivacySettings.setCCPAStatus(true);

            // The commit() call applies the two consent keys to Unity Ads.
            var unityMetaData = new MetaData(context);
            unityMetaData.set("gdpr.consent", Boolean.TRUE);
            unityMetaData.set("privacy.consent", Boolean.TRUE);
            unityMetaData.commit();

            // Created last, so a failure in any earlier step leaves it null and every readiness
            // check returns false.
            rewardedAds = new HashMap<>();
        } catch (Exception e) {
            // Reset the flag so a later call can retry. Queued listeners are told at once, with a
            // null status, so none is left waiting.
            ArrayList<OnAdapterInitializationCompleteListener> pending;
            synchronized (lock) {
                initializing = false;
                pending = new ArrayList<>(initializationListeners);
                initializationListeners.clear();
            }
            AppServices.logException(e);
            for (OnAdapterInitializationCompleteListener pendingListener : pending) {
                pendingListener.onAdapterInitializationComplete(null);
            }
        }
    }
}
