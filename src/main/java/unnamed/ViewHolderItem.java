/*
 * Holds the views of one workshop list row. Each child view is looked up by id once, in the
 * constructor, so that binding code can fill in the fields directly each time the row is reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.workshop.PuzzleThumbnailView;

/** A workshop puzzle's row in NativeAdListAdapter; a tap hands its position to the adapter's listener. */
public final class ViewHolderItem extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView playCountView;
    public final TextView likeCountView;
    public final TextView creatorView;
    public final PuzzleThumbnailView previewView;
    public final ImageView likeIconView;

    public ViewHolderItem(NativeAdListAdapter adapter, View view) {
        super(view);
        nameView = view.findViewById(R.id.workshop_item_name);
        playCountView = view.findViewById(R.id.workshop_item_plays);
        likeCountView = view.findViewById(R.id.workshop_item_likes);
        creatorView = view.findViewById(R.id.workshop_item_creator);
        previewView = view.findViewById(R.id.workshop_item_preview);
        likeIconView = view.findViewById(R.id.workshop_item_like_icon);
        // The position and the listener are both read when the tap happens, not at construction,
        // so a row that has been reused or moved reports where it is now; a row no longer bound
        // passes RecyclerView.NO_POSITION on unchanged.
        view.setOnClickListener(v -> adapter.listener.onItemClick(getBindingAdapterPosition()));
    }
}
