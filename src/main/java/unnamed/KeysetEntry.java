package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.ResumeGameActivity;

/**
 * The resume list's row callback: a tap opens the saved game, a removal deletes it.
 */
public final class KeysetEntry implements ItemClickListener {
    public final ResumeGameActivity activity;

    public KeysetEntry(ResumeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, long id) {
        activity.openGame(id);
    }

    @Override
    public void onSeek(long id) {
        activity.deleteGame(id);
    }
}
