// Stand-in for an ad SDK's video record (Pangle's video cache, not served by any registry here):
// the directory and file name a cached video is stored under.
package unnamed;

public class VideoInfo {
    public String dirKey;
    public String fileKey;

    public String getDirKey() {
        return dirKey;
    }

    public String getFileKey() {
        return fileKey;
    }
}
