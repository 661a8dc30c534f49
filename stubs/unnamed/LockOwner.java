// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: the lock that guards a PendingRegistry.
package unnamed;

public final class LockOwner {
    public final Object lock = new Object();
}
