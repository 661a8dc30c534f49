/*
 * Feeds a ValueAnimator's frames into a TrophyProgressView, so the gauge's progress follows the
 * animation and the gauge is redrawn on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import le.lenovo.sudoku.dailypuzzle.TrophyProgressView;

/** Kind 1: each animated value is the trophy gauge's progress, redrawn at once. */
public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TrophyProgressView view;
    public final int kind;

    public ProgressAnimationListener(TrophyProgressView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator, because an int animator's value would throw
        // ClassCastException here.
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
