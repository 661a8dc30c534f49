/*
 * TypeEvaluator for animating Rect values; every call builds a fresh Rect and leaves both inputs
 * untouched.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * Interpolates linearly between two rectangles, edge by edge.
 */
public final class RectEvaluator implements TypeEvaluator {


    @Override
    public final Object evaluate(float fraction, Object first, Object second) {
        Rect start = (Rect) first;
        Rect end = (Rect) second;
        int startLeft = start.left;
        // Each edge adds its change times fraction, truncated toward zero: left 10 to 20 at 0.25
        // gives 10 + (int) 2.5 = 12.
        int left = startLeft + (int) ((end.left - startLeft) * fraction);
        int startTop = start.top;
        int top = startTop + (int) ((end.top - startTop) * fraction);
        int startRight = start.right;
        int right = startRight + (int) ((end.right - startRight) * fraction);
        int startBottom = start.bottom;
        int bottom = startBottom + (int) ((end.bottom - startBottom) * fraction);
        return new Rect(left, top, right, bottom);
    }
}
