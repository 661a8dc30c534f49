/*
 * Handles spinner selection on a leaderboard page. Mode 0 sets secondaryFilter and levelIndex, and
 * any other mode sets primaryFilter and sourceIndex. Both take the string in list at the chosen
 * position, then refresh the stats. Clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import le.lenovo.sudoku.leaderboard.PageFragment;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final PageFragment fragment;
    public final ArrayList list;
    public final int mode;

    public SpinnerItemListener(PageFragment fragment, ArrayList list, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.list = list;
    }

    private void onLevelNothingSelected(AdapterView parent) {}

    private void onSourceNothingSelected(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View the_view, int pos, long row_id) {
        switch (mode) {
            case 0:
                // list must follow the spinner's order, since pos indexes both.
                fragment.secondaryFilter = (String) list.get(pos);
                fragment.levelIndex = pos;
                fragment.refreshStats();
                break;
            default:
                fragment.primaryFilter = (String) list.get(pos);
                fragment.sourceIndex = pos;
                fragment.refreshStats();
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        switch (mode) {
        }
    }
}
