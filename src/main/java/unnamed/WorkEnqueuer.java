/*
 * Enqueues one work request by wrapping it in a single-element list and building an
 * EnqueueOperation on the scheduler. If the operation is not marked enqueued, an EnqueueTask for
 * it is submitted to the scheduler's task executor; otherwise only a log call runs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public abstract class WorkEnqueuer {

    public final void enqueue(QueuedWork request) {
        List requests = Collections.singletonList(request);
        // Subclasses must also be WorkScheduler, or this cast throws ClassCastException.
        WorkScheduler scheduler = (WorkScheduler) this;
        if (!requests.isEmpty()) {
            EnqueueOperation operation = new EnqueueOperation(scheduler, requests);
            if (!operation.enqueued) {
                EnqueueTask runnable = new EnqueueTask(operation);
                scheduler.taskExecutor.submit(runnable);
            } else {
                Outcome logger = Outcome.getInstance();
                TextUtils.join(", ", operation.workIds);
                logger.log();
            }
            return;
        }
        ExceptionThrower.throwIllegalArgument("enqueue needs at least one WorkRequest.");
    }
}
