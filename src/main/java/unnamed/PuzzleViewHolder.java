package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.R;

/**
 * A saved game's row in ItemListAdapter: a tap opens the game, the delete button behind the
 * swiped row removes it (the adapter's listener gets the game's id).
 */
public final class PuzzleViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageView iconView;
    public final TextView styleView;
    public final TextView difficultyView;
    public final TextView descriptionView;
    public final TextView createdView;

    public PuzzleViewHolder(ItemListAdapter adapter, View view) {
        super(view);
        rootView = view;
        iconView = view.findViewById(R.id.game_icon);
        styleView = view.findViewById(R.id.game_style);
        difficultyView = view.findViewById(R.id.game_timer);
        descriptionView = view.findViewById(R.id.game_description);
        createdView = view.findViewById(R.id.game_modified);
        view.findViewById(R.id.game_content).setOnClickListener(v -> adapter.listener.onItemClick(v, getItemId()));
        view.findViewById(R.id.game_delete).setOnClickListener(v -> adapter.listener.onSeek(getItemId()));
    }
}
