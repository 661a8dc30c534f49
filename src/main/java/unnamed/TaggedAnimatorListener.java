/*
 * Routes Animator callbacks to one of many target types. The integer key fixes how target is cast
 * and which fields are reset or which methods are called for each callback. Keys a callback does
 * not handle fall through to the AnimatorListenerAdapter default, whose methods are empty. One
 * instance serves one target for its whole life.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;

// Shared animator listener; cancelKey selects which kind of target receives the callbacks.
public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * The key must match target's real type: 0 needs an ActionBarOverlayLayout, 6 a ViewAnimator,
     * 12 a View. A mismatch throws ClassCastException only when a matching callback runs.
     */
    public final int cancelKey;

    public TaggedAnimatorListener(Object target,int action) {
        this.cancelKey=action;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (cancelKey) {
            // Key 5 forwards cancel, end and start to AnimationHelper, but not repeat.
            case 5:
                ((AnimationHelper) target).onCancel();
                return;
            case 0:
                // Cancel and end both clear x and reset k. Android calls onAnimationEnd after
                // onAnimationCancel, so this reset runs twice on a cancel and must stay
                // repeatable.
                ActionBarOverlayLayout ac=(ActionBarOverlayLayout)target;
                ac.x = null;
                ac.k = false;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (cancelKey) {
            case 0:{
                ActionBarOverlayLayout ac=(ActionBarOverlayLayout)target;
                ac.x = null;
                ac.k = false;
                return;
            }
            case 1:{
                // The observers are copied first, so an observer that adds or removes observers
                // inside onEnd cannot disturb the iteration.
                ArrayList<AnimationObserver> observers=new ArrayList<>(((AnimationHost)target).observers);
                int numberOfObservers = observers.size();
                for (int i = 0; i < numberOfObservers; i++) {
                    observers.get(i).onEnd(((AnimationHost)target));
                }
                return;
            }
            // Calls L(5), then requests layout on the view that X holds, when X and its value are
            // both non-null.
            case 2:{
                ((BottomSheetBehavior)target).L(5);
                if (((BottomSheetBehavior)target).X != null && ((BottomSheetBehavior)target).X.get() != null) {
                    ((View)((BottomSheetBehavior)target).X.get()).requestLayout();
                }
                return;
            }
            // On end, prepare() runs and then the target's animator is started, so a new run
            // begins right away.
            case 3:{
                ((StateAnimator)target).prepare();
                ((StateAnimator)target).animator.start();
                return;
            }
            case 4:{
                ((ExpandableTransformationBehavior)target).c = null;
                return;
            }
            case 5:{
                ((AnimationHelper)target).onEnd();
                return;
            }
            case 6:{
                ViewAnimator viewAnimator = (ViewAnimator)target;
                // This undoes what onAnimationStart set, clearing state from 2 to 0 and dropping
                // the stored animator. It also runs after a cancel, since Android ends a cancelled
                // animator.
                viewAnimator.state = 0;
                viewAnimator.currentAnimator = null;
                return;
            }
            case 7:
                ((HideBottomViewOnScrollBehavior)target).m = null;
                return;
            case 8:{
                ((HideViewOnScrollBehavior)target).l = null;
                return;
            }
            // Resets the panel's translation and the target's offset to zero once the animation
            // ends.
            case 11:{
                ((PanelAnimator)target).panelView.setTranslationY(0.0F);
                ((PanelAnimator)target).setOffset(0.0F);
                return;
            }
            case 12:
                // When the target is null nothing happens. Otherwise the view is made visible when
                // the animation ends.
                if (((View)target) != null) {
                    ((View)target).setVisibility(View.VISIBLE);
                }
                return;
            case 13:{
                ((SideSheetBehavior)target).x(5);
                if (((SideSheetBehavior)target).q != null && ((SideSheetBehavior)target).q.get() != null) {
                    ((View) ((SideSheetBehavior)target).q.get()).requestLayout();
                }
                return;
            }
            case 14:{
                ((ExtendedAnimator)target).end();
                // The listener removes itself after ending the target, so later runs of this
                // animator no longer call end().
                animator.removeListener(this);
                return;
            }
            default:
                super.onAnimationEnd(animator);
                return;
        }

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (cancelKey) {
            // Advances currentIndex with wraparound over the callback's items and flags an update.
            // With three items, index 2 becomes 0.
            case 9:
                super.onAnimationRepeat(animator);
                ((CarouselAnimator)target).currentIndex = (((CarouselAnimator)target).currentIndex + 1) % ((CarouselAnimator)target).callback.items.length;
                ((CarouselAnimator)target).needsUpdate = true;
                return;
            // The page is incremented before it is passed on, so the listener gets the new page: 3
            // becomes 4, with no wrap.
            case 10:
                super.onAnimationRepeat(animator);
                ((PageIndicator)target).listener.onPageChanged(++((PageIndicator)target).currentPage);
                return;
            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (cancelKey) {
            case 5:
                ((AnimationHelper) target).onStart(animator);
                return;
            case 6:
                ViewAnimator viewAnimator = (ViewAnimator)target;
                // Before the animation starts, the view is made visible through visibilityHelper.
                // state becomes 2 and the animator is kept until the end resets both.
                viewAnimator.visibilityHelper.setVisibility(View.VISIBLE, false);
                viewAnimator.state = 2;
                viewAnimator.currentAnimator = animator;
                return;
            case 1:
                // The same defensive copy as on end, here calling onStart for each observer.
                ArrayList<AnimationObserver> observers=new ArrayList<>(((AnimationHost)target).observers);
                int numberOfObservers = observers.size();
                for (int i = 0; i < numberOfObservers; i++) {
                    observers.get(i).onStart(((AnimationHost)target));
                }
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
