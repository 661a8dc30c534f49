/*
 * TimedViewEffect whose shouldApply ignores its arguments and returns the inherited flag.
 */
package unnamed;

import android.view.View;

public final class StaticFlagTransition extends TimedViewEffect {
    @Override
    public final boolean shouldApply(float fraction, long time, TransitionCache cache, View view) {
        return flag;
    }
}
