package unnamed;

/** How a tooltip (EventSink) closes: by the back key or a touch outside, and by a touch on it. */
public final class TooltipOptions {
    public boolean cancelable;
    public boolean dismissOnTouch;
}
