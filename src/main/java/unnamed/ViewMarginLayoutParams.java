/*
 * Is margin layout params with no extra fields. Its three constructors pass XML attributes, a
 * width and height, or existing params straight to ViewGroup.MarginLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewMarginLayoutParams extends ViewGroup.MarginLayoutParams {

    public ViewMarginLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewMarginLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ViewMarginLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
