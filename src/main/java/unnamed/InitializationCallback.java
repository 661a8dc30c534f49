package unnamed;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.ArrayList;

/**
 * Told once the ads SDK that AdManager.initialize started is up: the manager counts as initialized
 * and every listener queued meanwhile is told, once.
 */
public final class InitializationCallback implements OnAdapterInitializationCompleteListener {
    @Override
    public void onAdapterInitializationComplete(InitializationStatus status) {
        ArrayList<OnAdapterInitializationCompleteListener> queued;
        synchronized (AdManager.lock) {
            AdManager.initialized = true;
            AdManager.initializing = false;
            queued = new ArrayList<>(AdManager.initializationListeners);
            AdManager.initializationListeners.clear();
        }
        for (OnAdapterInitializationCompleteListener listener : queued) {
            listener.onAdapterInitializationComplete(status);
        }
    }
}
