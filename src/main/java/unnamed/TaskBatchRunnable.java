/*
 * Starts one fetch round under the DatabaseProvider's lock. It calls fetch on the provider's
 * fetcher and requests a token, then runs a FetchContinuation on the provider's executor once both
 * Tasks have completed, successfully or not. The continuation gets both tasks, the timestamp and
 * the zero-based attempt index.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskBatchRunnable implements Runnable {

    public final DatabaseProvider database;

    public final int attempt;

    public final long timestamp;

    public TaskBatchRunnable(DatabaseProvider database, int attempt, long timestamp) {
        super();
        this.database = database;
        this.attempt = attempt;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        DatabaseProvider database = this.database;
        int attempt = this.attempt;
        long timestamp = this.timestamp;
        synchronized (database) {
            int index = attempt - 1;
            // attempt is one-based: attempt 1 gives index 0 and fetch(3), and attempt 3 gives
            // index 2 and fetch(1).
            Task task = ((DatabaseProvider) database.fetcher).fetch(3 - index);
            Task tokenTask = ((TokenSource) database.tokens).requestToken();
            Tasks.whenAllComplete(task, tokenTask)
                    .continueWithTask((ScheduledExecutorService) database.executor,
                            new FetchContinuation(database, task, tokenTask, timestamp, index));
        }
    }
}
