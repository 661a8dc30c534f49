/*
 * Declares the nested-scroll callbacks a view receives: starting and accepting a nested scroll,
 * the pre-scroll and scroll deltas, and stopping.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedPreScroll(View view, int i, int i2, int[] iArr, int i3);

    void onNestedScroll(View target, int i, int i2, int i3, int i4, int type);

    void onNestedScrollAccepted(View child, View target, int i, int i2);

    boolean onStartNestedScroll(View child, View target, int i, int i2);

    void onStopNestedScroll(int i, View view);
}
