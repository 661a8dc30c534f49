/*
 * Hands a list row's click and delete to the screen held in value, chosen by type: 17 drives the
 * career screen's level gallery, and every other type is treated as the custom game screen.
 */
package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.CustomGameActivity;

/**
 * The app's list item listeners (DispatchHolder's app kinds, moved here): a career level card
 * (17) and a custom game record (25), which a click opens and a swipe deletes.
 */
public class PuzzleItemClickListener implements ItemClickListener {

    public Object value;
    public final int type;

    public PuzzleItemClickListener(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onItemClick(View view, long id) {
        switch (this.type) {
            default: {
                CustomGameActivity activity = (CustomGameActivity) this.value;
                int unused = CustomGameActivity.NONE;
                // An id of -1 starts nothing. Any other id is a row id: it is turned into its
                // puzzle number, and that puzzle is opened under the custompuzzles source.
                if (id != -1L) {
                    long puzzleId = activity.database.getPuzzleNumber(id);
                    new PuzzleManager(28, activity, activity.database).startPuzzle(puzzleId, "custompuzzles", "SinglePlayer");
                }
                return;
            }
            // The row id is narrowed to int and used as the level index.
            case 17: {
                ((CareerActivity) this.value).levelGallery.selectLevel((int) id);
            }
        }
    }

    @Override
    public void onSeek(long id) {
        // A delete on a career card is ignored. Any other type removes the record with that row
        // id.
        switch (this.type) {
            case 17:
                break;
            default:
                CustomGameActivity activity = (CustomGameActivity) this.value;
                int unused = CustomGameActivity.NONE;
                activity.deleteRecord(id);
                break;
        }
    }
}
