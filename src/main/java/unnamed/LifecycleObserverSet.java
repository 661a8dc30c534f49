/*
 * Keeps a set of StateListener observers in step with one lifecycle: it registers itself on that
 * lifecycle when built, forwards start, stop and destroy events to every observer, and brings each
 * newly added observer up to the current state at once.
 */
package unnamed;

import java.util.HashSet;

public final class LifecycleObserverSet implements ItemListener, LifecycleWatcher {
    public final HashSet observers = new HashSet();
    public final ObservableLifecycle lifecycle;

    public LifecycleObserverSet(ObservableLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onItemAdded(StateListener observer) {
        this.observers.add(observer);
        // A late observer gets one call matching the current state: onDestroy when destroyed,
        // onStart at STARTED or beyond, and onStop for any earlier state.
        if (this.lifecycle.getCurrentState() == LifecycleState.DESTROYED) {
            observer.onDestroy();
        } else if (this.lifecycle.getCurrentState().compareTo(LifecycleState.STARTED) >= 0) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    @Override
    public void onItemRemoved(StateListener observer) {
        this.observers.remove(observer);
    }

    @LifecycleEventHandler(LifecycleEvent.ON_DESTROY)
    public void onDestroy(LifecycleProvider owner) {
        for (Object observer : Resolver.snapshot(this.observers)) {
            ((StateListener) observer).onDestroy();
        }
        // After the destroy callbacks it unregisters from the owner's lifecycle, so no further
        // events reach it.
        owner.getLifecycle().removeObserver(this);
    }

    @LifecycleEventHandler(LifecycleEvent.ON_START)
    public void onStart(LifecycleProvider owner) {
        for (Object observer : Resolver.snapshot(this.observers)) {
            ((StateListener) observer).onStart();
        }
    }

    @LifecycleEventHandler(LifecycleEvent.ON_STOP)
    public void onStop(LifecycleProvider owner) {
        for (Object observer : Resolver.snapshot(this.observers)) {
            ((StateListener) observer).onStop();
        }
    }
}
