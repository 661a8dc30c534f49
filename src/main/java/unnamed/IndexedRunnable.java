package unnamed;

import android.os.AsyncTask;

/** Kind 13: on the main thread, a watched rewarded ad gives the game screen its hint. */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public IndexedRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        new SolverTask(((RewardHandler) owner).activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
