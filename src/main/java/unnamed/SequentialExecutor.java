/*
 * Collects submitted Runnables in one queue and hands a single worker runnable, a QueueDrainer, to
 * the delegate executor. The queue also serves as the lock for runState and sequenceNumber.
 * execute enqueues each task but submits the worker only when the state is not already 3 or 4.
 * After a successful hand-off it moves the state from 2 to 3, and if the delegate throws it
 * withdraws the enqueued task.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
   public static final Logger LOGGER = Logger.getLogger(SequentialExecutor.class.getName());
   public final Executor delegate;
   public final ArrayDeque queue = new ArrayDeque();
   /**
    * Starts at 1; execute sets it to 2 when submitting the worker and to 3 once the delegate has
    * taken it, and in state 3 or 4 a new task is only queued.
    */
   public int runState;
   public long sequenceNumber;
   public final QueueDrainer workerRunnable;

   public SequentialExecutor(Executor delegate) {
      if (delegate == null) {
         throw new NullPointerException("executor");
      } else {
         this.runState = 1;
         this.sequenceNumber = 0L;
         this.workerRunnable = new QueueDrainer(this, 5);
         this.delegate = delegate;
      }
   }

   @Override
   public final void execute(Runnable task) {
      if (task == null) {
         throw new NullPointerException("task");
      }
      long runCount;
      WrappedRunnable submittedTask;
      synchronized (this.queue) {
         int state = this.runState;
         // the worker is already running or queued and will pick the task up
         if (state == 4 || state == 3) {
            this.queue.add(task);
            return;
         }
         runCount = this.sequenceNumber;
         // The task that triggers a submission is wrapped, so the catch block below can find and
         // remove exactly this entry with removeLastOccurrence.
         submittedTask = new WrappedRunnable(task, 4);
         this.queue.add(submittedTask);
         this.runState = 2;
      }

      try {
         this.delegate.execute(this.workerRunnable);
      } catch (Throwable t) {
         synchronized (this.queue) {
            int state = this.runState;
            boolean removed = (state == 1 || state == 2) && this.queue.removeLastOccurrence(submittedTask);
            if (!(t instanceof RejectedExecutionException) || removed) {
               throw t;
            }
            return;
         }
      }

      // This unlocked read is only a pre-check; under the lock the state becomes 3 only if it is
      // still 2 and sequenceNumber still equals the value read while enqueueing.
      if (this.runState == 2) {
         synchronized (this.queue) {
            if (this.sequenceNumber == runCount && this.runState == 2) {
               this.runState = 3;
            }
         }
      }
   }

   @Override
   public final String toString() {
      return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.delegate + "}";
   }

}
