/*
 * Lets a RecyclerView row slide its top child left, never farther than the menu's width, and snaps
 * it open or shut on release. The touch listener remembers the row under each down event and
 * intercepts only a drag that is mostly horizontal and past the touch slop. It then moves the
 * content by the finger's travel from its starting offset. One open row is remembered, and a touch
 * anywhere else closes it.
 */
package le.lenovo.sudoku.customadapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose last child (the content) slides left to uncover the first child (the menu,
 * e.g. a delete button, lying at the row's end). The list's OnSwipeItemTouchListener moves it.
 */
public class SwipeItemLayout extends FrameLayout {
    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * A row with only its content child has no menu, so the width is 0 and the row cannot slide.
     */
    int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /**
     * Clamps between -menuWidth and 0: with a 200-pixel menu, -300 becomes -200 and 50 becomes 0.
     */
    void slideTo(float offset) {
        content().setTranslationX(Math.max(-menuWidth(), Math.min(0f, offset)));
    }

    public boolean isOpen() {
        // Any nonzero offset counts, including a row partway through its closing animation.
        return getChildCount() > 1 && content().getTranslationX() != 0f;
    }

    public void close() {
        if (getChildCount() > 0) {
            content().animate().translationX(0f).start();
        }
    }

    /** Slides rows of a RecyclerView by horizontal drags and closes an open row on the next touch. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        final int touchSlop;
        SwipeItemLayout touched;
        SwipeItemLayout open;
        float downX;
        float downY;
        float startOffset;
        boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (open != null && open != touched) {
                        open.close();
                        open = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // Starting from the current offset lets an open row be dragged from where it
                    // lies: from -200, a 50-pixel drag right gives -150.
                    startOffset = touched != null && touched.getChildCount() > 1 ? touched.content().getTranslationX() : 0f;
                    dragging = false;
                    // Down is never intercepted, so a plain tap still reaches the row's own views.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    if (touched != null && touched.getChildCount() > 1 && Math.abs(dx) > touchSlop
                            && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // From here on an enclosing scroll container cannot take over the gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // A gesture that began off any swipe row has nothing to move.
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.slideTo(startOffset + e.getX() - downX);
                    break;
                // With a 200-pixel menu, a release at -120 leaves the row open because 120 > 100,
                // while a release at -80 closes it. A row without a menu has width 0 and always
                // closes.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // past half the menu the row stays open, else it closes
                    if (-touched.content().getTranslationX() > touched.menuWidth() / 2f) {
                        touched.content().animate().translationX(-touched.menuWidth()).start();
                        open = touched;
                    } else {
                        touched.close();
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
