package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import le.lenovo.sudoku.fragments.WorkshopPuzzleFragment;

/**
 * Loads the workshop list's next page when the last row comes into view, once for each length the
 * list reaches; reload starts the list again from its first page.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final WorkshopPuzzleFragment fragment;
    public final GridLayoutManager layoutManager;
    public int requestedAt = -1;

    public PagingScrollListener(WorkshopPuzzleFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        if (dy > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            requestedAt = count;
            fragment.loadPuzzles(fragment.filterMode);
        }
    }

    public void reload() {
        fragment.destroyAds();
        fragment.dataList.clear();
        fragment.adapter.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.lastCursor = null;
        fragment.lastIdCursor = 0;
        fragment.adPosition = 0;
        requestedAt = -1;
        fragment.loadPuzzles(fragment.filterMode);
    }
}
