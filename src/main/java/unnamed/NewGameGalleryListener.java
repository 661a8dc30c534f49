/*
 * Sends the new-game galleries' callbacks to the screen held in delegate. Item clicks go to
 * NewGameActivity's variation gallery. Selection changes redraw NewGameSheetDialog's title, its
 * selected item and the stats of each difficulty. Each method casts delegate to the screen it
 * expects, so the listener must be built with the matching screen.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.HashMap;

import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.dialogs.NewGameSheetDialog;
import le.lenovo.sudoku.R;

/**
 * The new-game screens' gallery listeners (TaggedDelegate's tags 23 and 24, moved here): a tap on
 * one of NewGameActivity's variation cards selects its level (23), and NewGameSheetDialog's
 * gallery shows the stats of the mode it settled on (24).
 */
public final class NewGameGalleryListener implements ItemClickListener, SelectionListener {
    public final int tag;
    /**
     * Either a NewGameActivity or a NewGameSheetDialog, depending on which callback the listener
     * is registered for.
     */
    public final Object delegate;

    public NewGameGalleryListener(Object delegate, int tag) {
        this.tag = tag;
        this.delegate = delegate;
    }

    /**
     * The long identifier is narrowed to int and used as the level index.
     */
    @Override
    public void onItemClick(View view, long identifier) {
        ((NewGameActivity) this.delegate).variationGallery.selectLevel((int) identifier);
    }

    // The variation cards have no delete control, as with DifficultyClickListener.
    @Override
    public void onSeek(long id) {
    }

    /**
     * heightOption is the gallery position the dialog settled on. It indexes mData, is marked in
     * the vertical adapter and is stored as puzzleVariations before the loop below builds its
     * keys.
     */
    @Override
    public void updateDifficultyStats(int heightOption) {
        NewGameSheetDialog newGameSheetDialog = (NewGameSheetDialog) this.delegate;
        DifficultyPreset levelItem = (DifficultyPreset) newGameSheetDialog.mData.get(heightOption);
        newGameSheetDialog.mTextView.setText(levelItem.title);
        newGameSheetDialog.galleryAdapterVertical.select(heightOption);
        newGameSheetDialog.puzzleVariations = heightOption;
        // Stats are cached per key in the dialog's map, so returning to a mode reuses the
        // PuzzleStats already loaded instead of asking PuzzleManager again.
        HashMap hashMap = newGameSheetDialog.map;
        // Difficulties 1 through 8 each have their own views, whose ids are looked up by name from
        // a prefix and i through StringUtils.withNumber. The layout needs an id for every i, or
        // findViewById gives null.
        for (int i = 1; i < 9; i++) {
            String key = newGameSheetDialog.getjson2(i);
            PuzzleStats stats;
            if (hashMap.containsKey(key)) {
                stats = (PuzzleStats) hashMap.get(key);
            } else {
                stats = PuzzleManager.getInstance(newGameSheetDialog.getContext()).getPuzzleStats(key);
                hashMap.put(key, stats);
            }
            TextView textView = (TextView) newGameSheetDialog.rootView.findViewById(newGameSheetDialog.getResources().getIdentifier(StringUtils.withNumber(i, "textView_diff"), "id", newGameSheetDialog.pkg()));
            TextView textView2 = (TextView) newGameSheetDialog.rootView.findViewById(newGameSheetDialog.getResources().getIdentifier(StringUtils.withNumber(i, "finish_diff"), "id", newGameSheetDialog.pkg()));
            // Shows solved over total; 3 solved of 10 gives "3/10".
            textView2.setText(stats.solved + "/" + stats.total);
            TextView textView3 = (TextView) newGameSheetDialog.rootView.findViewById(newGameSheetDialog.getResources().getIdentifier(StringUtils.withNumber(i, "timer_diff"), "id", newGameSheetDialog.pkg()));
            textView3.setText(ParsingDefaults.formatTime(stats.averageTime()));
            // Only the current difficulty's card gets the highlight color, and its three texts are
            // set bold (style 1 is Typeface.BOLD).
            if (i == newGameSheetDialog.puzzleDifficulty) {
                ((CardView) newGameSheetDialog.rootView.findViewById(newGameSheetDialog.getResources().getIdentifier(StringUtils.withNumber(i, "cardView_diff"), "id", newGameSheetDialog.pkg()))).setCardBackgroundColor(newGameSheetDialog.getResources().getColor(R.color.keypad_highlight));
                Typeface defaultFromStyle = Typeface.defaultFromStyle(1);
                textView.setTypeface(defaultFromStyle);
                textView2.setTypeface(defaultFromStyle);
                textView3.setTypeface(defaultFromStyle);
            }
        }
    }
}
