/*
 * Handles lifecycle events with one of two behaviours chosen by kind. Kind 0 reacts to ON_CREATE:
 * it obtains a handle for the stored arguments, then refreshes the owner with its own state. Any
 * other kind releases the stored target on ON_DESTROY. All other events are ignored.
 */
package unnamed;

public final class LifecycleStateListener implements LifecycleObserver {
    /**
     * Fixes which types first and second are cast to; a mismatch throws ClassCastException when an
     * event arrives.
     */
    public final int kind;

    public final Object first;
    public final Object second;


    public LifecycleStateListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycle, LifecycleEvent event) {
        switch (kind) {
            case 0:
                ObserverOwner ownerObserver = (ObserverOwner) this.first;
                LifecycleArgs args = (LifecycleArgs) this.second;

                if (event == LifecycleEvent.ON_CREATE) {
                    ownerObserver.handle = LifecycleHelper.obtain(args);
                    ownerObserver.refresh(ownerObserver.state);
                }
                break;
            default:
                LifecycleCallbacks instance = (LifecycleCallbacks) this.first;
                LifecycleTarget activity = (LifecycleTarget) this.second;
                if (event == LifecycleEvent.ON_DESTROY) {
                    instance.release(activity);
                }
                break;
        }
    }
}
