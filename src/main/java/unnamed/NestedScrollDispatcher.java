/*
 * Coordinates nested scrolling between one ViewGroup and the ancestor that agrees to take part.
 * startNestedScroll walks up the parent chain, records the first ancestor that accepts in a slot
 * for type 0 or type 1, and notifies it. The dispatch methods then forward pre-scroll, scroll and
 * fling deltas to that recorded parent, and stopNestedScroll tells it the scroll ended and clears
 * the slot. Ancestors implementing NestedScrollCallbacks get the type-aware callbacks, while plain
 * ViewParents are only contacted for type 0. When nestedScrollingEnabled is false, starting and
 * dispatching do nothing, but a parent already recorded can still be stopped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

public final class NestedScrollDispatcher {
   /**
    * Parent recorded by startNestedScroll for type 0; it stays null while no nested scroll of that
    * type is active.
    */
   public ViewParent touchParent;
   /**
    * Parent recorded for type 1, kept apart from the type 0 slot so that both types can be active
    * at once.
    */
   public ViewParent nonTouchParent;
   public boolean nestedScrollingEnabled;
   /**
    * Scratch pair used as the consumed array when a dispatch caller passes null; both scroll
    * dispatches share it, so its contents only last until the next call.
    */
   public int[] nestedOffsets;
   public final ViewGroup view;

   public NestedScrollDispatcher(ViewGroup view) {
      this.view = view;
   }

   /**
    * Any type other than 0 or 1 has no slot and yields null.
    */
   public final ViewParent getParent(int type) {
      if (type != 0) {
         if (type != 1) {
            return null;
         }

         return this.nonTouchParent;
      }

      return this.touchParent;
   }

   public final boolean hasNestedScrollingParent(int type) {
      return this.getParent(type) != null;
   }

   public final boolean startNestedScroll(int axes, int type) {
      // A parent already recorded for this type means a nested scroll is in progress, so no
      // ancestor is asked again and true is returned.
      if (this.hasNestedScrollingParent(type)) {
         return true;
      } else {
         if (this.nestedScrollingEnabled) {
            // child is the direct child of the parent currently being asked
            View child = this.view;
            for (ViewParent target = this.view.getParent(); target != null; target = target.getParent()) {
               boolean accepted = false;
               boolean nestedParent = target instanceof NestedScrollCallbacks;
               if (nestedParent) {
                  // child is this ancestor's direct child on the path up from this view, while the
                  // second argument is always the view that started the scroll.
                  accepted = ((NestedScrollCallbacks)target).onStartNestedScroll(child, this.view, axes, type);
               } else if (type == 0) {
                  try {
                     accepted = target.onStartNestedScroll(child, this.view, axes);
                  } catch (AbstractMethodError e) {
                     Objects.toString(target);
                  }
               }

               if (accepted) {
                  // For a type other than 0 or 1, the accepting parent is still notified and true
                  // is returned, but the parent is not remembered.
                  if (type != 0) {
                     if (type == 1) {
                        this.nonTouchParent = target;
                     }
                  } else {
                     this.touchParent = target;
                  }

                  if (nestedParent) {
                     ((NestedScrollCallbacks)target).onNestedScrollAccepted(child, this.view, axes, type);
                  } else if (type == 0) {
                     try {
                        target.onNestedScrollAccepted(child, this.view, axes);
                     } catch (AbstractMethodError e) {
                        Objects.toString(target);
                     }
                  }

                  return true;
               }

               // A parent that is not a View leaves child unchanged, so the next ancestor is given
               // the last View on the path as its direct child.
               if (target instanceof View) {
                  child = (View)target;
               }
            }
         }

         return false;
      }
   }

   public final void stopNestedScroll(int type) {
      ViewParent parent = this.getParent(type);
      if (parent != null) {
         if (parent instanceof NestedScrollCallbacks) {
            ((NestedScrollCallbacks)parent).onStopNestedScroll(type, this.view);
         } else if (type == 0) {
            try {
               parent.onStopNestedScroll(this.view);
            } catch (AbstractMethodError e) {
               Objects.toString(parent);
            }
         }

         // Clearing the slot after notifying the parent lets the next startNestedScroll search the
         // ancestors again.
         if (type != 0) {
            if (type == 1) {
               this.nonTouchParent = null;
            }
         } else {
            this.touchParent = null;
         }
      }
   }

   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
      if (this.nestedScrollingEnabled) {
         ViewParent target = this.getParent(type);
         if (target == null) {
            return false;
         }

         // Zero deltas skip the parent entirely: offsetInWindow is zeroed and false is returned.
         if (dx != 0 || dy != 0) {
            int startX = 0;
            int startY = 0;
            // offsetInWindow ends up holding how far the view moved in its window while the parent
            // handled the deltas; for a y of 100 before and 80 after, offsetInWindow[1] becomes
            // -20.
            if (offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               startX = offsetInWindow[0];
               startY = offsetInWindow[1];
            }

            int[] mutableConsumed = consumed;
            if (consumed == null) {
               if (this.nestedOffsets == null) {
                  this.nestedOffsets = new int[2];
               }

               int[] nestedOffsets = this.nestedOffsets;
               mutableConsumed = nestedOffsets;
            }

            // consumed is reset whether it came from the caller or from the scratch array, so it
            // reports only what this parent takes during the pre-scroll.
            mutableConsumed[0] = 0;
            mutableConsumed[1] = 0;
            if (target instanceof NestedScrollCallbacks) {
               ((NestedScrollCallbacks)target).onNestedPreScroll(this.view, dx, dy, mutableConsumed, type);
            } else if (type == 0) {
               try {
                  target.onNestedPreScroll(this.view, dx, dy, mutableConsumed);
               } catch (AbstractMethodError e) {
                  Objects.toString(target);
               }
            }

            if (offsetInWindow != null) {
               this.view.getLocationInWindow(offsetInWindow);
               offsetInWindow[0] -= startX;
               offsetInWindow[1] -= startY;
            }

            // Returns true only if the parent consumed something on either axis.
            return mutableConsumed[0] != 0 || mutableConsumed[1] != 0;
         } else if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
         }
      }

      return false;
   }

   public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
      if (!this.nestedScrollingEnabled) {
         return false;
      }

      ViewParent target = this.getParent(type);
      if (target == null) {
         return false;
      }

      if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
         int startX = 0;
         int startY = 0;
         if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
         }

         int[] mutableConsumed = consumed;
         // Unlike the pre-scroll, a caller-supplied consumed array is not reset here, so amounts
         // are added to what it already holds; only the scratch array starts at zero.
         if (consumed == null) {
            if (this.nestedOffsets == null) {
               this.nestedOffsets = new int[2];
            }
            mutableConsumed = this.nestedOffsets;
            mutableConsumed[0] = 0;
            mutableConsumed[1] = 0;
         }

         // A NestedScrollParentV2 reports its own consumption; for any other parent the unconsumed
         // deltas are added in full, so a caller array of [0, 5] with dyUnconsumed 15 becomes [0,
         // 20].
         if (target instanceof NestedScrollParentV2) {
            ((NestedScrollParentV2)target).onNestedScrollWithConsumed(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, mutableConsumed);
         } else {
            // older parents consume everything offered to them
            mutableConsumed[0] += dxUnconsumed;
            mutableConsumed[1] += dyUnconsumed;
            if (target instanceof NestedScrollCallbacks) {
               ((NestedScrollCallbacks)target).onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            } else if (type == 0) {
               try {
                  target.onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
               } catch (AbstractMethodError e) {
                  Objects.toString(target);
               }
            }
         }

         if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
         }

         // Returns true whenever a parent was recorded and some delta was nonzero, however much
         // was consumed.
         return true;
      } else {
         if (offsetInWindow != null) {
            offsetInWindow[0] = 0;
            offsetInWindow[1] = 0;
         }

         return false;
      }
   }

   public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
      if (!this.nestedScrollingEnabled) {
         return false;
      }

      // Flings always go to the type 0 parent through the ViewParent methods, with no type-aware
      // branch; an AbstractMethodError leaves the result false.
      ViewParent target = this.getParent(0);
      if (target == null) {
         return false;
      }

      boolean r = false;

      try {
         r = target.onNestedPreFling(this.view, velocityX, velocityY);
      } catch (AbstractMethodError e) {
         Objects.toString(target);
      }

      return r;
   }

   public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
      if (!this.nestedScrollingEnabled) {
         return false;
      }

      ViewParent target = this.getParent(0);
      if (target == null) {
         return false;
      }

      boolean r = false;

      // consumed tells the parent whether this view handled the fling itself; the parent's answer
      // is returned, or false if the parent lacks the method.
      try {
         r = target.onNestedFling(this.view, velocityX, velocityY, consumed);
      } catch (AbstractMethodError e) {
         Objects.toString(target);
      }

      return r;
   }

}
