/*
 * Tracks which item lies under the centre point of a scrolling RecyclerView and tells the
 * SelectionAdapter whenever that item changes.
 */
package le.lenovo.sudoku.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SelectionAdapter;

/** TestActivity's first gallery: while it scrolls, the adapter marks the item at the centre. */
final class ScrollSyncListener extends RecyclerView.OnScrollListener {
    private final SelectionAdapter adapter;
    private int centred = RecyclerView.NO_POSITION;

    ScrollSyncListener(SelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View centre = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
        int position = centre == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(centre);
        // A gap at the centre, or a child with no adapter position, gives NO_POSITION and is
        // skipped. An unchanged position is skipped too, so select runs once per new item rather
        // than on every scrolled pixel.
        if (position != RecyclerView.NO_POSITION && position != this.centred) {
            this.centred = position;
            this.adapter.select(position);
        }
    }
}
