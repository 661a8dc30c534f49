// Stand-in for an ad SDK's video download task (Pangle, not served by any registry here): the
// video it fetches.
package unnamed;

public class VideoDownloadTask {
    public VideoInfo video;
}
