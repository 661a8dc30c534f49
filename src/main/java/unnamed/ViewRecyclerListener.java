package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stops a row's running animation when its list recycles it (leaderboard 0, saved games 1). */
public final class ViewRecyclerListener implements RecyclerView.RecyclerListener {
    public final int kind;

    public ViewRecyclerListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
    }
}
