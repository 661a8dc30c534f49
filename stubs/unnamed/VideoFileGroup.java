// Stand-in for an ad SDK's pair of a video folder's files and its limit (Pangle, not served by any
// registry here).
package unnamed;

import java.io.File;

public final class VideoFileGroup {
    public final File[] files;
    public final int limit;

    public VideoFileGroup(File[] files, int limit) {
        this.files = files;
        this.limit = limit;
    }
}
