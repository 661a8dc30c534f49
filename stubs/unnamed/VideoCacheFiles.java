// Stand-in for an ad SDK's video cache paths (Pangle, not served by any registry here): a video
// is stored as its file name in its directory and written first to a ".temp" file beside it.
package unnamed;

import java.io.File;

public final class VideoCacheFiles {
    public static File videoFile(String dirKey, String fileKey) {
        return new File(dirKey, fileKey);
    }

    public static File tempFile(String dirKey, String fileKey) {
        return new File(dirKey, fileKey + ".temp");
    }
}
