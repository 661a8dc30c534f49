/*
 * Animator listener whose int kind chooses the behaviour: kind 1 reacts to the end of an
 * animation, kind 0 to each repeat, and any other kind only runs the adapter's default. Both
 * active kinds act on the shared ProgressAnimatorDelegate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
   public final int kind;
   public final ProgressAnimatorDelegate delegate;

   public AnimationStateListener(ProgressAnimatorDelegate delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.kind) {
         case 1:
            super.onAnimationEnd(animator);
            ProgressAnimatorDelegate delegate = this.delegate;
            delegate.cancelAnimation();
            // The completion callback is optional; when it is null, the end passes silently after
            // the cancel.
            AnimationCompleteCallback callback = delegate.completeCallback;
            if (callback != null) {
               callback.onAnimationComplete((ProgressDrawable) delegate.drawable);
            }
            break;
         default:
            super.onAnimationEnd(animator);
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      switch (this.kind) {
         case 0:
            super.onAnimationRepeat(animator);
            ProgressAnimatorDelegate delegate = this.delegate;
            // Cycles through the spec's colors: with 3 colors, index 2 wraps to 0. An empty color
            // array throws ArithmeticException here.
            delegate.colorIndex = (delegate.colorIndex + 1) % delegate.spec.colors.length;
            delegate.colorChanged = true;
            break;
         default:
            super.onAnimationRepeat(animator);
      }

   }
}
