package unnamed;

/**
 * Kind 3: posted by the store to its window's decor view right after billing connects, so it runs
 * once on the UI thread after the first layout. The store hands it nothing, and the billing
 * callbacks fill the screen, so it has no screen state to change.
 */
public final class PostRunnable implements Runnable {
    public final int kind;

    public PostRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
