package unnamed;

import android.content.Intent;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;
import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

/**
 * A picked puzzle of the workshop list (kind 6) opens its detail screen with the puzzle as
 * "user_data"; its position is kept in adOffset, where the detail screen's result is applied.
 */
public final class WorkshopItemListener {
    public final WorkshopPuzzleFragment fragment;
    public final int kind;

    public WorkshopItemListener(WorkshopPuzzleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onItemClick(int position) {
        fragment.adOffset = position;
        Intent intent = new Intent(fragment.getContext(), PuzzleDetailActivity.class);
        intent.putExtra("user_data", (android.os.Parcelable) fragment.dataList.get(position));
        fragment.resultLauncher.launch(intent);
    }
}
