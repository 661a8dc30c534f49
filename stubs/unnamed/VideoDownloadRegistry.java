// Stand-in for an ad SDK's registry of running video downloads (Pangle, not served by any
// registry here).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class VideoDownloadRegistry {
    public static final Map TASKS = new ConcurrentHashMap();
}
