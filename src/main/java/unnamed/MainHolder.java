package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Listens to a MotionLayout's transitions; the kind tells whose layout it is. Kind 0, the home
 * screen (target: MainActivity): when the menu's entrance transition has run, the home set-up
 * (ScreenTaskRunnable kind 18) is posted to the layout.
 */
public final class MainHolder implements MotionLayout.TransitionListener {
    public final Object target;
    public final int kind;

    public MainHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        if (kind == 0) {
            motionLayout.post(new ScreenTaskRunnable(18, motionLayout, this));
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
