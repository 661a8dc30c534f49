/*
 * Feeds the first eight difficulty names from resources to the gallery, each bound as the text of
 * one item view.
 */
package le.lenovo.sudoku.customadapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import le.lenovo.sudoku.R;
import unnamed.LevelCardAdapter;

/** The difficulty gallery: the eight asset difficulties by name. */
public class DifficultyAdapter extends LevelCardAdapter {
    public DifficultyAdapter(Context context) {
        // subList throws IndexOutOfBoundsException if the array holds fewer than eight names.
        super(Arrays.asList(context.getResources().getStringArray(R.array.difficulty_names)).subList(0, 8),
                R.layout.gallery_difficulty_item);
    }

    /**
     * The item layout's root must be a TextView, or the cast fails.
     */
    @Override
    protected void bind(View item, int position) {
        ((TextView) item).setText((String) items.get(position));
    }
}
