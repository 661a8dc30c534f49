package unnamed;

/** The native ad's refresh: an ad that waited while the screen was paused shows, else the next loads. */
public final class RefreshRunnable implements Runnable {
    public final NativeAdLoader2 loader;

    public RefreshRunnable(NativeAdLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!loader.active) {
            return;
        }
        if (loader.pendingAd != null) {
            loader.show(loader.pendingAd);
        } else {
            loader.load(true);
        }
    }
}
