package unnamed;

/**
 * The task that makes SequentialExecutor start its worker, queued in a wrapper of its own so that
 * a rejected start removes exactly it; it runs and names the task it holds.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public WrappedRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        return task.toString();
    }
}
