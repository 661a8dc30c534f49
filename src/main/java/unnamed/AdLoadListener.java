package unnamed;

/**
 * The interstitial load callback of AdManager: a loaded ad becomes the manager's current ad
 * (DispatchRunnable 0, on the main thread).
 */
public final class AdLoadListener {
    public final Object manager;

    public AdLoadListener(Object manager) {
        this.manager = manager;
    }
}
