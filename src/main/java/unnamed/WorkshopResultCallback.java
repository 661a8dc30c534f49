/*
 * Applies what a closed workshop puzzle screen reports to the list row at the fragment's adOffset,
 * the position WorkshopItemListener stored when it opened that screen. Only an OK result that
 * carries data is used. Its extras are tested in a fixed order: "bought", "delete", "like", and
 * otherwise an edit with "id", "title" and "creator". Each branch updates the row's item and tells
 * the adapter about that one position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

/**
 * Takes back what a workshop puzzle's screen reports when it closes (bought, deleted, liked or
 * edited) into the puzzle list of the fragment that opened it.
 */
public final class WorkshopResultCallback implements ActivityResultCallback {
    /**
     * The fragment that launched the screen, kept as Object and cast to WorkshopPuzzleFragment on
     * each result.
     */
    public final Object target;

    public WorkshopResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        WorkshopPuzzleFragment fragment = (WorkshopPuzzleFragment) target;
        ActivityResult res = (ActivityResult) result;

        // A cancelled result, or any other result code, leaves the list as it is.
        if (res.getResultCode() == Activity.RESULT_OK) {
            Intent resultIntent = res.getData();
            if (resultIntent != null) {
                // Only the first matching extra is acted on, so a result that carries both
                // "bought" and "like" is handled as a purchase.
                if (resultIntent.hasExtra("bought")) {
                    // puzzle was bought
                    if (resultIntent.getBooleanExtra("bought", false)) {
                        Object o = fragment.dataList.get(fragment.adOffset);
                        if (o instanceof WorkshopPuzzleItem) {
                            WorkshopPuzzleItem puzzle = (WorkshopPuzzleItem) o;
                            // A bought puzzle stops being a preview, and notifyItemChanged redraws
                            // its row.
                            puzzle.isPreview = false;
                            fragment.adapter.notifyItemChanged(fragment.adOffset);
                        }
                    }
                } else if (resultIntent.hasExtra("delete")) {
                    final boolean deleted = resultIntent.getBooleanExtra("delete", false);
                    if (deleted) {
                        // Both the adapter's items and dataList are removed at the same index, so
                        // that their positions stay aligned for later clicks.
                        int position = fragment.adOffset;
                        fragment.adapter.items.remove(position);
                        fragment.adapter.notifyItemRemoved(position);
                        fragment.dataList.remove(fragment.adOffset);
                    }
                } else if (resultIntent.hasExtra("like")) {
                    Object o = fragment.dataList.get(fragment.adOffset);
                    if (o instanceof WorkshopPuzzleItem) {
                        WorkshopPuzzleItem item = (WorkshopPuzzleItem) o;

                        item.isLiked = resultIntent.getBooleanExtra("like", item.isLiked);
                        final int count = resultIntent.getIntExtra("count", 0);
                        // A missing "count" reads as 0, and a negative one is clamped, so -2
                        // becomes 0.
                        item.likeCount = item.likeCount = Math.max(count, 0);

                        fragment.adapter.notifyItemChanged(fragment.adOffset);
                    }
                } else {
                    // A missing "id" reads as 0, which the check below skips, so a result without
                    // an id changes nothing.
                    long puzzleId = resultIntent.getLongExtra("id", 0); // puzzle id

                    String title = resultIntent.getStringExtra("title");
                    String creator = resultIntent.getStringExtra("creator");

                    if (puzzleId > 0) {
                        Object o = fragment.dataList.get(fragment.adOffset);
                        if (o instanceof WorkshopPuzzleItem) {
                            WorkshopPuzzleItem puzzle = (WorkshopPuzzleItem) o;

                            puzzle.isPreview = false;
                            puzzle.puzzleId = puzzleId;
                            puzzle.puzzleName = title;
                            puzzle.creatorName = creator;

                            fragment.adapter.notifyItemChanged(fragment.adOffset);
                        }
                    }
                }
            }
        }
    }
}
