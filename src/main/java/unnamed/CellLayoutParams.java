/*
 * Extends ItemLayoutParams with a column and a row index for a child view. Every constructor only
 * forwards to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CellLayoutParams extends ItemLayoutParams {

    /**
     * Both indices default to 0 until set by the caller.
     */
    public int columnIndex;

    public int rowIndex;

    public CellLayoutParams(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public CellLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public CellLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public CellLayoutParams(ItemLayoutParams source) {
        super(source);
    }

    public CellLayoutParams(int width, int height) {
        super(width, height);
    }
}
