package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.customadapters.SwipeItemLayout;

/**
 * Closes a swiped-open row of the resume list when its view is recycled, so that the view comes
 * back closed for the next game.
 */
public final class ViewRecyclerListener implements RecyclerView.RecyclerListener {
    public final int kind;

    public ViewRecyclerListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof SwipeItemLayout) {
            ((SwipeItemLayout) holder.itemView).close();
        }
    }
}
