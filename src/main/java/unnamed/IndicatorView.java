/*
 * Holds an indicator's radius, its start, end and current values, and whether it is animating.
 */
package unnamed;

import android.content.Context;

public final class IndicatorView extends ViewBase {
    public IndicatorView(Context context, int i, int i2) {
        super(context, i,i2);
    }

    public int radius;
    public int startValue;
    public int endValue;
    public int currentValue;
    public boolean animating;

}
