/*
 * Node of a static singly linked queue guarded by queueLock. enqueue moves a node that has a
 * timeout or deadline from state 0 to 1 and hands it to TimeoutScheduler. remove puts the node
 * back to 0 and unlinks it if it was queued. A second enqueue without a remove between them
 * throws.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class WaitNode extends TimeoutBase {
    public WaitNode next;
    public long enqueuedAt;
    public int state;
    public static WaitNode queueHead;

    public static final ReentrantLock queueLock = new ReentrantLock();
    public static final Condition queueCondition;
    public static final long keepAliveMillis;
    public static final long keepAliveNanos;

    static {
        queueCondition = queueLock.newCondition();
        keepAliveMillis = 60000L;
        // The same 60 s, as 60,000,000,000 ns.
        keepAliveNanos = TimeUnit.MILLISECONDS.toNanos(60000L);
    }

    public final void enqueue() {
        long timeoutNanos = this.timeoutNanos;
        boolean hasDeadline = this.hasDeadline;
        // No timeout and no deadline means there is nothing to schedule, and state stays 0.
        if (timeoutNanos == 0L && !hasDeadline) {
            return;
        }
        ReentrantLock lock = queueLock;
        lock.lock();
        try {
            if (state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            state = 1;
            TimeoutScheduler.schedule(this, timeoutNanos, hasDeadline);
        } finally {
            lock.unlock();
        }
   }
   public void onExpired() {}
   // Unlinks this node from the queue; returns true only if its state was 2.
   public final boolean remove() {
      ReentrantLock lock = queueLock;
      lock.lock();
      boolean result = false;

      try {
         int previousState = this.state;
         // State is cleared before the walk, so the node ends at 0 even if the walk throws; the
         // finally block still unlocks.
         this.state = 0;
         if (previousState == 1) {
            WaitNode node = queueHead;

            // The walk checks node.next, so queueHead itself never matches: it sits before the
            // first node as a sentinel.
            while(true) {
               if (node == null) {
                  throw new IllegalStateException("node was not found in the queue");
               }
               WaitNode following = node.next;
               if (following == this) {
                  node.next = this.next;
                  this.next = null;
                  break;
               }
               node = following;
            }
         }

         if (previousState == 2) {
            result = true;
         }
      } finally {
         lock.unlock();
      }

      return result;
   }

}
