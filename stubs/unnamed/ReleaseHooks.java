// Stand-in for an SDK internal that TaskDispatcher2 reaches; no registry here serves the SDK that holds it: the keys still holding resources; release lets one go.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ReleaseHooks {
    public static final ReleaseHooks shared = new ReleaseHooks();
    public final Set<Object> held = Collections.synchronizedSet(new HashSet<>());

    public void release(Object key) {
        held.remove(key);
    }
}
