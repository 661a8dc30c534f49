package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept alongside ViewCompat, keyed weakly by view. */
public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();
}
