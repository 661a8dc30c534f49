/*
 * Shows the same ten images in two horizontal galleries, each with its own LevelCardAdapter and
 * GalleryLayoutManager. The first gallery keeps its adapter in step through a scroll listener and
 * starts with a smooth scroll to the first card. The second reports selection through a
 * SnapListener stored on its layout manager instead. The layout, views and images are referenced
 * by raw resource ids.
 */
package le.lenovo.sudoku.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import le.lenovo.sudoku.customadapters.GalleryLayoutManager;
import unnamed.LevelCardAdapter;
import le.lenovo.sudoku.customadapters.SnappingRecyclerView;

public class TestActivity extends androidx.appcompat.app.AppCompatActivity {
    private List<Integer> imageIds;
    private SnappingRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427467);
        this.imageIds = Arrays.asList(new Integer[]{Integer.valueOf(2131231045), Integer.valueOf(2131231052), Integer.valueOf(2131231044), Integer.valueOf(2131231046), Integer.valueOf(2131231043), Integer.valueOf(2131231035), Integer.valueOf(2131231042), Integer.valueOf(2131231034), Integer.valueOf(2131231036), Integer.valueOf(2131231033)});
        this.recyclerView = (SnappingRecyclerView) findViewById(2131296845);
        LevelCardAdapter adapter = new LevelCardAdapter(this, this.imageIds);
        GalleryLayoutManager layoutManager = new GalleryLayoutManager();
        // The manager is attached to the view before the adapter is set, and each gallery gets its
        // own manager.
        layoutManager.attach(this.recyclerView);
        this.recyclerView.setAdapter(adapter);
        // A cache size of 10 matches the ten images, so every off-screen card view can be kept
        // without rebinding.
        this.recyclerView.setItemViewCacheSize(10);
        this.recyclerView.addOnScrollListener(new ScrollSyncListener(adapter));
        // The state argument is null, and position 0 brings the first card into place.
        layoutManager.smoothScrollToPosition(this.recyclerView, null, 0);

        RecyclerView recyclerView1 = (RecyclerView) findViewById(2131296846);
        LevelCardAdapter adapter1 = new LevelCardAdapter(this, this.imageIds);
        GalleryLayoutManager layoutManager1 = new GalleryLayoutManager();
        layoutManager1.attach(recyclerView1);
        recyclerView1.setAdapter(adapter1);
        recyclerView1.setItemViewCacheSize(10);
        // Selection is delivered by assigning the manager's field directly rather than through a
        // scroll listener.
        layoutManager1.selectedListener = new SnapListener(adapter1);
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
}
