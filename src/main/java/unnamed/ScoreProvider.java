package unnamed;

/**
 * Scores a candidate for a format; stands for media3's MediaCodecUtil.ScoreProvider, which is not
 * public.
 */
public interface ScoreProvider {
    int getScore(Object candidate);
}
