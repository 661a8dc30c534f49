/*
 * Gives a transition a fixed epicenter Rect, with behaviour chosen by variant.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {

    public final int variant;
    public final Rect epicenter;

    public EpicenterRectCallback(int i, Rect rect) {
        this.variant = i;
        epicenter = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (variant) {
            case 0:
                // Variant 0 returns the rect even when empty; other variants return null for an
                // empty rect.
                return epicenter;
            default:
                return epicenter.isEmpty() ? null : epicenter;
        }
    }
}
