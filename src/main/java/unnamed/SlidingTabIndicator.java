/*
 * Acts as the row that holds a TabLayout's tab views and draws the selection drawable tabLayout.p
 * behind them. Layout and tab changes call updateIndicatorToTab to snap the drawable's left and
 * right to one tab, or animateIndicatorTo to run a ValueAnimator whose listener moves the bounds
 * between two tabs. draw then sets the vertical bounds from the gravity value tabLayout.C. Most
 * state lives on the TabLayout, so tabLayout.b, e(), p and its bounds are read and written here
 * and must agree with it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class SlidingTabIndicator extends LinearLayout {
    public final TabLayout tabLayout;
    public ValueAnimator animator;

    public SlidingTabIndicator(TabLayout layout, Context context) {
        super(context);
        this.tabLayout = layout;
        // LinearLayout skips drawing by default, and draw must run to paint the drawable.
        setWillNotDraw(false);
    }

    public final void animateIndicatorTo(int targetPosition, int duration, boolean recreateAnimation) {
        TabLayout tabLayout = this.tabLayout;
        // A call with the same target as tabLayout.b does nothing, so repeated requests don't
        // restart the animation.
        if (tabLayout.b == targetPosition) {
            return;
        }
        View startView = getChildAt(tabLayout.e());
        View targetView = getChildAt(targetPosition);
        // If no child exists at the target, the drawable snaps to the tab from tabLayout.e() and
        // no animation runs.
        if (targetView == null) {
            updateIndicatorToTab(this.tabLayout.e());
            return;
        }
        this.tabLayout.b = targetPosition;
        // The listener records both the start and the target view, so each animation frame can
        // place the bounds between them.
        IndicatorUpdateListener updateListener = new IndicatorUpdateListener(this, startView, targetView);
        // When reusing, this.animator must already exist. onLayout passes false only while it is
        // running, and duration is ignored on this path.
        if (recreateAnimation) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.animator = valueAnimator;
            valueAnimator.setInterpolator(this.tabLayout.I);
            valueAnimator.setDuration(duration);
            valueAnimator.setFloatValues(0.0f, 1.0f);
            valueAnimator.addUpdateListener(updateListener);
            valueAnimator.start();
            return;
        }
        // Keep the running animation and only swap the views it moves between.
        this.animator.removeAllUpdateListeners();
        this.animator.addUpdateListener(updateListener);
    }

    @Override
    public final void draw(Canvas canvas) {
        int indicatorHeight;
        int indicatorTop;
        int indicatorBottom;
        int indicatorHeight2 = this.tabLayout.p.getBounds().height();
        // A negative bounds height falls back to the drawable's intrinsic height.
        if (indicatorHeight2 < 0) {
            indicatorHeight = this.tabLayout.p.getIntrinsicHeight();
        } else {
            indicatorHeight = indicatorHeight2;
        }
        int gravity = this.tabLayout.C;
        // Gravity 0 puts the drawable at the bottom, 1 centres it, 2 puts it at the top, 3 fills
        // the full height, and any other value gives zero height. For example, a 48-pixel row with
        // a 4-pixel drawable gives 44 to 48 for gravity 0 and 22 to 26 for gravity 1.
        if (gravity != 0) {
            if (gravity != 1) {
                indicatorTop = 0;
                if (gravity != 2) {
                    if (gravity != 3) {
                        indicatorBottom = 0;
                    } else {
                        indicatorBottom = getHeight();
                    }
                } else {
                    indicatorBottom = indicatorHeight;
                }
            } else {
                indicatorTop = (getHeight() - indicatorHeight) / 2;
                indicatorBottom = (getHeight() + indicatorHeight) / 2;
            }
        } else {
            indicatorTop = getHeight() - indicatorHeight;
            indicatorBottom = getHeight();
        }
        // A width of 0 or less, as after updateIndicatorForOffset sets left and right to -1, skips
        // drawing it.
        if (this.tabLayout.p.getBounds().width() > 0) {
            Rect bounds = this.tabLayout.p.getBounds();
            this.tabLayout.p.setBounds(bounds.left, indicatorTop, bounds.right, indicatorBottom);
            Drawable wrappedIndicator = this.tabLayout.p;
            wrappedIndicator.draw(canvas);
        }
        // The drawable is drawn before the children, so tab views paint over it.
        super.draw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ValueAnimator valueAnimator = this.animator;
        // During a running animation, layout only retargets the listener to the tab from
        // tabLayout.e(), without starting a new animation.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            animateIndicatorTo(this.tabLayout.e(), -1, false);
            return;
        }
        // A value of -1 in tabLayout.b is replaced with tabLayout.e() before snapping.
        if (this.tabLayout.b == -1) {
            this.tabLayout.b = this.tabLayout.e();
        }
        updateIndicatorToTab(this.tabLayout.b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean remeasure;
        boolean remeasure2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY. Tab widths are adjusted only when the parent fixes
        // this row's width.
        if (widthMode == 1073741824) {
            if (this.tabLayout.A != 1 && this.tabLayout.D != 2) {
                remeasure = false;
            } else {
                int count = getChildCount();
                int largestTabLayoutParamsType = 0;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    // Only visible children count toward the widest width, but the fit check below
                    // multiplies by all children.
                    if (child.getVisibility() == 0) {
                        largestTabLayoutParamsType = Math.max(largestTabLayoutParamsType, child.getMeasuredWidth());
                    }
                }
                if (largestTabLayoutParamsType <= 0) {
                    remeasure = false;
                } else {
                    int gutter = (int) ViewLayoutUtils.dpToPx(getContext(), 16);
                    // Tabs that don't fit at the widest tab's width make the layout give up equal widths.
                    if (largestTabLayoutParamsType * count > getMeasuredWidth() - (gutter * 2)) {
                        this.tabLayout.A = 0;
                        this.tabLayout.m(false);
                        remeasure2 = true;
                    } else {
                        boolean remeasure3 = false;
                        for (int i2 = 0; i2 < count; i2++) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i2).getLayoutParams();
                            // Every tab gets the widest tab's width and no weight. A second
                            // measure pass runs only if some tab actually changed.
                            if (lp.width != largestTabLayoutParamsType || lp.weight != 0.0f) {
                                lp.width = largestTabLayoutParamsType;
                                lp.weight = 0.0f;
                                remeasure3 = true;
                            }
                        }
                        remeasure2 = remeasure3;
                    }
                    remeasure = remeasure2;
                }
            }
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public final void updateIndicatorToTab(int position) {
        // While tabLayout.S is nonzero, the bounds are snapped only when both left and right are
        // -1, the value updateIndicatorForOffset uses to hide them.
        if (this.tabLayout.S != 0 && (this.tabLayout.p.getBounds().left != -1 || this.tabLayout.p.getBounds().right != -1)) {
            return;
        }
        View selectedTitle = getChildAt(position);
        Drawable drawable = this.tabLayout.p;
        RectF indicatorBounds = IndicatorInterpolator.calculateIndicatorBounds(this.tabLayout, selectedTitle);
        // Only the horizontal edges change. Top and bottom are kept, since draw sets them.
        drawable.setBounds((int) indicatorBounds.left, drawable.getBounds().top, (int) indicatorBounds.right, drawable.getBounds().bottom);
        this.tabLayout.b = position;
    }

    public final void updateIndicatorForOffset(View startTitle, View endTitle, float offset) {
        // Without a measured start view, the left and right edges are set to -1, which makes the
        // width 0 so draw skips the drawable.
        if (startTitle != null && startTitle.getWidth() > 0) {
            IndicatorInterpolator interpolator = this.tabLayout.H;
            TabLayout tabLayout = this.tabLayout;
            Drawable drawable = this.tabLayout.p;
            interpolator.setIndicatorBoundsForOffset(tabLayout, startTitle, endTitle, offset, drawable);
        } else {
            Drawable drawable2 = this.tabLayout.p;
            drawable2.setBounds(-1, drawable2.getBounds().top, -1, this.tabLayout.p.getBounds().bottom);
        }
        // This requests a redraw on the next animation frame so the new bounds show up.
        postInvalidateOnAnimation();
    }
}
