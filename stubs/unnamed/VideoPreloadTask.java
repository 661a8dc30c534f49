// Stand-in for an ad SDK's video preload task (Pangle, not served by any registry here): the
// running tasks by key, each with the video it fetches.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoPreloadTask {
    public static final Map RUNNING_TASKS = new ConcurrentHashMap();
    public VideoInfo video;
}
