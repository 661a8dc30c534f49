package unnamed;

/** Where the game screen shows a loaded native ad (TaskDispatcher kind 10): its container and layout. */
public final class NativeAdSlot {
    public Object activity;
    public Object container;
    public Object layoutParams;
}
