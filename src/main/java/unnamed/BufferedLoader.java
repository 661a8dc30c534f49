/*
 * Interface for loaders that report buffer positions and accept requests to continue loading or to
 * reevaluate the buffer.
 */
package unnamed;

public interface BufferedLoader {
    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
