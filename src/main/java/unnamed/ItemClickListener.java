package unnamed;

import android.view.View;

/**
 * Told when an item of a list is picked or removed: the career screen's level cards and the custom
 * game screen's records (PuzzleItemClickListener kinds 17 and 25).
 */
public interface ItemClickListener {
    void onItemClick(View view, long id);

    void onSeek(long id);
}
