package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.customadapters.SwipeItemLayout;

/**
 * When a list recycles a row: the leaderboard (kind 0) stops the row's running animation; the
 * resume list (kind 1) closes a swiped-open row, so that the view comes back closed.
 */
public final class ViewRecyclerListener implements RecyclerView.RecyclerListener {
    public final int kind;

    public ViewRecyclerListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (kind == 1 && holder.itemView instanceof SwipeItemLayout) {
            ((SwipeItemLayout) holder.itemView).close();
        } else {
            holder.itemView.clearAnimation();
        }
    }
}
