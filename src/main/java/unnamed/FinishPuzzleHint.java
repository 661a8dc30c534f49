package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;

/**
 * The finish wave: the rings of regionCells light up one after another, from the centre out, each
 * at its startAlpha and fading to its endAlpha. The board view draws the rings from alphas.
 */
public final class FinishPuzzleHint extends MapLayer {
    public String[] regionCells;
    public int[] alphas;
    public int[] startAlphas;
    public int[] endAlphas;
    private int frame;

    public FinishPuzzleHint(HighlightManager owner) {
        super(owner);
    }

    @Override
    public final void draw(Canvas canvas, HashMap first, HashMap second, Paint paint, Paint secondPaint) {
    }

    @Override
    public final long getDuration() {
        return 30L;
    }

    /**
     * Ring i starts at frame 3 * i and fades over 17 frames.
     */
    @Override
    public final void update() {
        frame++;
        boolean done = true;
        for (int ring = 0; ring < alphas.length; ring++) {
            int age = frame - 3 * ring;
            if (age < 0) {
                alphas[ring] = 0;
                done = false;
            } else if (age < 17) {
                alphas[ring] = startAlphas[ring] + (endAlphas[ring] - startAlphas[ring]) * age / 17;
                done = false;
            } else {
                alphas[ring] = endAlphas[ring];
            }
        }
        visible = done;
    }

    @Override
    public final void clearState() {
        frame = 0;
        alphas = new int[startAlphas.length];
        alphas[0] = startAlphas[0];
        visible = false;
    }
}
