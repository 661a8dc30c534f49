/*
 * Orders views by their PagerLayoutParams: non-decor views come before decor views, then within
 * each group by ascending position. Both views must carry PagerLayoutParams, or the cast fails.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewOrderComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        View view = (View) obj;
        View view2 = (View) obj2;
        PagerLayoutParams leftParams = (PagerLayoutParams) view.getLayoutParams();
        PagerLayoutParams rightParams = (PagerLayoutParams) view2.getLayoutParams();
        boolean z = leftParams.isDecor;
        if (z != rightParams.isDecor) {
            return z ? 1 : -1;
        }
        // Subtraction gives the ordering sign. For example, positions 2 and 5 give -3, so the
        // first view sorts earlier.
        return leftParams.position - rightParams.position;
    }
}
