package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Reports failures of tasks run on this executor to the failure handler. */
public final class ExceptionHandlingScheduledExecutor extends ScheduledThreadPoolExecutor {
  public final TransportEventBuilder failureHandler;

  public ExceptionHandlingScheduledExecutor(
          TransportEventBuilder failureHandler, ExecutorThreadFactory threadFactory) {
    // One core thread means tasks run one at a time.
    super(/* corePoolSize= */ 1, threadFactory);

    this.failureHandler = failureHandler;
  }

  @Override
  public final void afterExecute(Runnable r, Throwable t) {
    super.afterExecute(r, t);

    // Exceptions from submitted tasks are caught inside the Future, so t is null for them. get()
    // brings them out. The isDone check avoids blocking on a periodic task that is still pending.
    if (t == null && r instanceof Future<?>) {
      Future<?> future = (Future<?>) r;
      try {
        if (future.isDone()) {
          future.get();
        }
      } catch (CancellationException ce) {
        // Ignore - the worker was cancelled, but this was not an erroneous situation.
      } catch (ExecutionException ee) {
        t = ee.getCause();
      } catch (InterruptedException ie) {
        // Restores the interrupt flag so the worker thread still sees it.
        Thread.currentThread().interrupt(); // ignore/reset
      }
    }

    if (t != null) {
      failureHandler.reportFailure(t);
    }
  }
}
