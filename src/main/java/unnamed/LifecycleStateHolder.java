/*
 * Keeps a lifecycle state and forwards each event to a single observer.
 */
package unnamed;

public final class LifecycleStateHolder
{
    public LifecycleState currentState;
    public LifecycleObserver observer;
    
    public final void handleLifecycleEvent(final LifecycleOwner owner, final LifecycleEvent event) {
        final LifecycleState newState = event.getTargetState();
        final LifecycleState currentState = this.currentState;
        currentState.getClass();
        // While the observer runs, currentState holds the lower of the old and target states. The
        // target state is stored only after the callback returns.
        this.currentState = ((newState.compareTo(currentState) < 0) ? newState : currentState);
        this.observer.onStateChanged(owner, event);
        this.currentState = newState;
    }
}
