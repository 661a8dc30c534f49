package unnamed;

/** Told the scale that a video view applies to its frames. */
public interface VideoTransformListener {
    void onVideoTransformed(float scaleX, float scaleY);
}
