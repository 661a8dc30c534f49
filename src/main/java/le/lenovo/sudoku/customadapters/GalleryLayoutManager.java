package le.lenovo.sudoku.customadapters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ScaleTransformer;
import unnamed.SelectionListener;

/**
 * A horizontal gallery: items snap to the centre, the centred item is the selected one and the
 * listener hears of it once the scroll settles; the transformer, when set, scales items by their
 * distance from the centre.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    public int selectedIndex;
    public SelectionListener selectedListener;
    public ScaleTransformer itemTransformer;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private boolean announced;
    private int pending = RecyclerView.NO_POSITION;

    public GalleryLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                View centre = snapHelper.findSnapView(GalleryLayoutManager.this);
                // A scroll to a chosen item keeps that item selected until the user drags.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pending = RecyclerView.NO_POSITION;
                } else if (state == RecyclerView.SCROLL_STATE_IDLE && pending != RecyclerView.NO_POSITION) {
                    select(pending);
                } else if (state == RecyclerView.SCROLL_STATE_IDLE && centre != null) {
                    select(getPosition(centre));
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                transformItems();
            }
        });
    }

    /** Scrolls the given item to the centre; it becomes selected when the scroll settles. */
    public void selectLevel(int position) {
        recyclerView.smoothScrollToPosition(position);
        select(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        pending = position;
        super.smoothScrollToPosition(view, state, position);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
        // The first item counts as selected once the gallery is first laid out.
        if (!announced && state.getItemCount() > 0) {
            announced = true;
            recyclerView.post(() -> select(selectedIndex));
        }
    }

    private void select(int position) {
        selectedIndex = position;
        if (selectedListener != null) {
            selectedListener.updateDifficultyStats(position);
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.min(1f, Math.abs(childCentre - centre) / Math.max(1, child.getWidth()));
            itemTransformer.transformItem(child, fraction);
        }
    }
}
