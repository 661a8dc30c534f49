/*
 * Adapts a RecyclerView scroll listener to targets chosen by mode. On state changes only mode 1
 * does extra work, tracking drag and settle flags on a SnappingRecyclerView and snapping it when
 * scrolling stops. On each scroll, mode 0 recomputes a FastScroller's scrollability, thumb
 * position and thumb size, while every other mode, mode 1 included, snaps the SnappingRecyclerView
 * to its nearest item.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.customadapters.SnappingRecyclerView;

public final class SnappingScrollListener extends ScrollListenerBase {
    public final Object target;
    public final int mode;


    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 1:
                SnappingRecyclerView snappingRecyclerView = (SnappingRecyclerView) target;
                View snapView;
                // The base listener is notified first in mode 1 too.
                super.onScrollStateChanged(recyclerView, newState);
                // For state 1, RecyclerView's dragging state, settling is set only if the dragging
                // flag, which state 2 sets, is still clear.
                if (newState == 1) {
                    if (!snappingRecyclerView.dragging) {
                        snappingRecyclerView.settling = true;
                    }
                } else if (newState == 0) {
                    // At idle (state 0) a pending settle snaps the snap view, then both flags
                    // reset for the next gesture.
                    if (snappingRecyclerView.settling) {
                        snappingRecyclerView.snapToView(snappingRecyclerView.getSnapView());
                    }
                    snappingRecyclerView.settling = false;
                    snappingRecyclerView.dragging = false;
                    if (snappingRecyclerView.getSnapView() != null) {
                        snapView = snappingRecyclerView.getSnapView();
                        float snapStart = snappingRecyclerView.getSnapStart();
                        float snapCenter = (float)snappingRecyclerView.snapHelper.distanceFromStart(snapView);
                        // Snaps again whenever the snap view's distance from start differs from
                        // getSnapStart, measured against the start plus the view's size (height
                        // when orientation is 2, else width). Example: snapStart 0, distance 30,
                        // width 200 gives 30 / 200 = 0.15 > 0, so it snaps; an exact match gives 0
                        // and does not.
                        if ((java.lang.Math.max(snapStart, snapCenter) - java.lang.Math.min(snapStart, snapCenter)) / (snapStart + (snappingRecyclerView.snapHelper.orientation == 2 ? snapView.getHeight() : snapView.getWidth())) > 0.0f) {
                            snappingRecyclerView.snapToView(snappingRecyclerView.getSnapView());
                        }
                    }
                    snapView = snappingRecyclerView.getSnapView();
                    snappingRecyclerView.getChildAdapterPosition(snapView);
                } else if (newState == 2) {
                    snappingRecyclerView.dragging = true;
                }
                // Recorded for every state, after the flags are updated.
                snappingRecyclerView.lastScrollState = newState;
                break;
            default:
                super.onScrollStateChanged(recyclerView, newState);
        }
    }

    public SnappingScrollListener(Object target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode){
            case 0:
                FastScroller fs = (FastScroller)this.target;
                // Offsets come from the recyclerView passed in, while the ranges come from the
                // fast scroller's own recyclerView.
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int minExtent = fs.minScrollExtent;
                int verticalRange = fs.recyclerView.computeVerticalScrollRange();
                int viewHeight = fs.viewHeight;
                // Vertical scrolling counts only when content is taller than the view and the view
                // is at least minScrollExtent high; e.g. range 4000 and height 1000 pass with a
                // minimum extent of 48.
                fs.verticalScrollable = verticalRange - viewHeight > 0 && viewHeight >= minExtent;
                int offsetRange = fs.recyclerView.computeHorizontalScrollRange();
                int offsetExtend = fs.viewWidth;
                boolean horizontal = true;
                if (offsetRange - offsetExtend <= 0 || offsetExtend < minExtent) {
                    horizontal = false;
                }
                fs.horizontalScrollable = horizontal;
                // With neither axis scrollable the scroller falls to state 0 and no thumb is
                // measured.
                if ((!fs.verticalScrollable) && (!fs.horizontalScrollable)) {
                    if (fs.state != 0) {
                        fs.setState(0);
                        return;
                    }
                    return;
                }
                if (fs.verticalScrollable) {
                    float offsetExtend2 = viewHeight;
                    // Thumb geometry scales offsets by view size over range. Example: height 1000,
                    // range 4000, offsetY 1000 gives thumbTop (500 + 1000) * 1000 / 4000 = 375 and
                    // thumbHeight min(1000, 1000000 / 4000) = 250.
                    fs.thumbTop = (int) ((offsetExtend2 / 2.0f + offsetY) * offsetExtend2 / verticalRange);
                    fs.thumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / verticalRange);
                }
                if (fs.horizontalScrollable) {
                    float offsetExtend3 = offsetExtend;
                    fs.thumbLeft = (int) ((offsetExtend3 / 2.0f + offsetX) * offsetExtend3 / offsetRange);
                    fs.thumbWidth = Math.min(offsetExtend, (offsetExtend * offsetExtend) / offsetRange);
                }
                // Only states 0 and 1 are moved to 1; any other state is left as is.
                if (fs.state == 0 || fs.state == 1) {
                    fs.setState(1);
                    return;
                }
                return;
            default:
                // Every mode other than 0, mode 1 included, snaps the target to its nearest item
                // on each scroll.
                SnappingRecyclerView snappingRecyclerView = (SnappingRecyclerView) target;
                snappingRecyclerView.snapToNearest();
        }
    }
}
