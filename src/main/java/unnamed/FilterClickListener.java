/*
 * Handles a tap on a workshop filter button: it checks only the tapped button and, when the
 * selection changed, stores the new selection and filter mode and reloads the list from its first
 * page.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

/** A workshop filter button: checks it alone and lists its filter from the first page. */
public final class FilterClickListener implements View.OnClickListener {
    public final int kind;
    public final WorkshopPuzzleFragment fragment;
    public final PagingScrollListener paging;

    public FilterClickListener(int kind, WorkshopPuzzleFragment fragment, PagingScrollListener paging) {
        this.kind = kind;
        this.fragment = fragment;
        this.paging = paging;
    }

    @Override
    public void onClick(View view) {
        // Every button is visited, so the one that was checked before is cleared.
        for (Object button : fragment.filterButtons) {
            ((MaterialButton) button).setChecked(button == view);
        }
        int selection = fragment.filterButtons.indexOf(view);
        // A second tap on the current filter keeps it checked but does not reload.
        if (selection == fragment.filterSelection) return;
        fragment.filterSelection = selection;
        // The button's tag names the filter; an unknown tag gives mode 1.
        fragment.filterMode = FilterMapper.filterIndex(view.getTag().toString());
        paging.reload();
    }
}
