package le.lenovo.sudoku.activities;

import unnamed.SelectionAdapter;
import unnamed.SelectionListener;

/** TestActivity's second gallery: once it snaps to an item, the adapter marks that item. */
final class SnapListener implements SelectionListener {
    private final SelectionAdapter adapter;

    SnapListener(SelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void updateDifficultyStats(int position) {
        this.adapter.select(position);
    }
}
