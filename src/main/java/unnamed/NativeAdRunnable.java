package unnamed;

/**
 * Started on a thread of its own before the game screen's native ad loader first loads (kind 0,
 * the only kind): makes sure the ads SDK is initialized, off the main thread. Once it has run,
 * AdManager.initialize returns at once.
 */
public final class NativeAdRunnable implements Runnable {
    public final NativeAdLoader2 loader;
    public final int kind;

    public NativeAdRunnable(NativeAdLoader2 loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AdManager) AppServices.getInstance(loader.activity).adConfig).initialize((HostContext) loader.activity, null);
    }
}
