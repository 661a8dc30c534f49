/*
 * RecyclerView decoration that draws the theme's list divider after each child. The drawable is
 * read once from android.R.attr.listDivider. getItemOffsets reserves room for it below each item,
 * or to the right in the horizontal case, and onDraw paints it into that room. The constructor
 * fixes orientation at 1, the vertical layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {android.R.attr.listDivider};
    /**
     * Scratch rectangle reused for every child on every draw, so no Rect is allocated per frame.
     */
    public final Rect bounds = new Rect();
    public final Drawable divider;
    public final int orientation;

    public DividerItemDecoration(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read.
        obtainStyledAttributes.recycle();
        this.orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Without a divider in the theme, items get zero offsets and onDraw returns at once.
        if (this.divider == null) {
            rect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            // Reserves the drawable's intrinsic height under each item; a 2 px divider gives a
            // bottom offset of 2.
            rect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft;
        int width;
        int paddingTop;
        int height;
        if (recyclerView.getLayoutManager() == null || this.divider == null) {
            return;
        }
        int i = this.orientation;
        Rect rect = this.bounds;
        Drawable drawable = this.divider;
        if (i == 1) {
            // The save/restore pair keeps the clip below from affecting later drawing on this
            // canvas.
            canvas.save();
            // With clipToPadding the divider spans only the padded interior and the canvas is
            // clipped to it; otherwise it spans the full width and no clip is applied.
            if (recyclerView.getClipToPadding()) {
                paddingLeft = recyclerView.getPaddingLeft();
                width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                canvas.clipRect(paddingLeft, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
            } else {
                paddingLeft = 0;
                width = recyclerView.getWidth();
            }
            int childCount = recyclerView.getChildCount();
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = recyclerView.getChildAt(i2);
                recyclerView.getDecoratedBoundsWithMargins(childAt, rect);
                // The decorated bottom already includes the reserved offset, and adding
                // translationY makes dividers follow animated items; with bottom 300, translation
                // 0 and height 2 the divider covers 298 to 300.
                int round = Math.round(childAt.getTranslationY()) + rect.bottom;
                drawable.setBounds(paddingLeft, round - drawable.getIntrinsicHeight(), width, round);
                drawable.draw(canvas);
            }
            canvas.restore();
            return;
        }
        canvas.save();
        if (recyclerView.getClipToPadding()) {
            paddingTop = recyclerView.getPaddingTop();
            height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            canvas.clipRect(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getWidth() - recyclerView.getPaddingRight(), height);
        } else {
            paddingTop = 0;
            height = recyclerView.getHeight();
        }
        int childCount2 = recyclerView.getChildCount();
        for (int i3 = 0; i3 < childCount2; i3++) {
            View childAt2 = recyclerView.getChildAt(i3);
            // Horizontal case mirrors the vertical one: the divider fills the last intrinsicWidth
            // pixels left of the translated right edge.
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt2, rect);
            int round2 = Math.round(childAt2.getTranslationX()) + rect.right;
            drawable.setBounds(round2 - drawable.getIntrinsicWidth(), paddingTop, round2, height);
            drawable.draw(canvas);
        }
        canvas.restore();
    }
}
