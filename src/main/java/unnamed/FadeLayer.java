package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;

/**
 * A hint layer the board view draws itself: it fades in to alpha 120 and then stays.
 */
public abstract class FadeLayer extends MapLayer {
    public int alpha;

    public FadeLayer(HighlightManager owner) {
        super(owner);
    }

    @Override
    public final void draw(Canvas canvas, HashMap first, HashMap second, Paint paint, Paint secondPaint) {
    }

    @Override
    public final long getDuration() {
        return 20L;
    }

    @Override
    public final void update() {
        alpha = Math.min(120, alpha + 20);
        visible = alpha == 120;
    }

    @Override
    public void clearState() {
        alpha = 0;
        visible = false;
    }
}
