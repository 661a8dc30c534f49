// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: the pending completers by key, in a map and a queue guarded by the
// owner's lock.
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingRegistry {
    public final LockOwner lockOwner = new LockOwner();
    public final HashMap pendingMap = new HashMap();
    public final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();
}
