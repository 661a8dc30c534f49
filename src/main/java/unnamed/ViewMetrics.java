/*
 * Exposes a view's size, start and end padding, and layout parameters.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewMetrics {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
