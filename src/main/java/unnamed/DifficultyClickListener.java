/*
 * Selects a tapped gallery item by passing its id to the gallery manager's selectLevel. The
 * manager comes from a career or challenge screen or is given directly.
 */
package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.CareerActivity;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.customadapters.GalleryLayoutManager;

/** A tapped gallery item is scrolled to the centre and so selected. */
public final class DifficultyClickListener implements ItemClickListener {
    public final GalleryLayoutManager gallery;

    public DifficultyClickListener(CareerActivity activity) {
        this.gallery = activity.difficultyGallery;
    }

    public DifficultyClickListener(ChallengeActivity activity) {
        this.gallery = activity.difficultyGallery;
    }

    public DifficultyClickListener(GalleryLayoutManager gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(View view, long id) {
        // The long id is narrowed to int as the level index.
        gallery.selectLevel((int) id);
    }

    /**
     * Seeking does nothing here.
     */
    @Override
    public void onSeek(long id) {
    }
}
