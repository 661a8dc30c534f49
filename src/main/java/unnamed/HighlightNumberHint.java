package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * The pulse of the digits the player just highlighted: they grow by fadeStep a frame up to
 * growScale, shrink to minScale, come back to 1 and the layer removes itself. maxScale caps the
 * size drawn.
 */
public final class HighlightNumberHint extends MapLayer {
    public float maxScale;
    public float minScale;
    public float fadeStep;
    public float growScale;
    private float scale = 1.0F;
    private int phase;

    public HighlightNumberHint(HighlightManager owner) {
        super(owner);
    }

    /**
     * first and second map PointKey to the digit text of entered and given cells.
     */
    @Override
    public final void draw(Canvas canvas, HashMap first, HashMap second, Paint paint, Paint secondPaint) {
        drawTexts(canvas, first, paint);
        drawTexts(canvas, second, secondPaint);
    }

    private void drawTexts(Canvas canvas, HashMap texts, Paint paint) {
        float size = Math.min(scale, maxScale);
        for (Map.Entry entry : (Iterable<Map.Entry>) texts.entrySet()) {
            PointKey point = (PointKey) entry.getKey();
            String text = (String) entry.getValue();
            float centerX = point.x + paint.measureText(text) / 2.0F;
            float centerY = point.y - paint.getTextSize() / 2.0F;
            canvas.save();
            canvas.scale(size, size, centerX, centerY);
            canvas.drawText(text, point.x, point.y, paint);
            canvas.restore();
        }
    }

    @Override
    public final long getDuration() {
        return 20L;
    }

    @Override
    public final void update() {
        if (phase == 0) {
            scale += fadeStep;
            if (scale >= growScale) {
                phase = 1;
            }
        } else if (phase == 1) {
            scale -= fadeStep;
            if (scale <= minScale) {
                phase = 2;
            }
        } else {
            scale = Math.min(1.0F, scale + fadeStep);
            if (scale == 1.0F) {
                remove();
            }
        }
    }

    @Override
    public final void clearState() {
        scale = 1.0F;
        phase = 0;
    }
}
