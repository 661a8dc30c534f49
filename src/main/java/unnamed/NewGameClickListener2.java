/*
 * Click handler for one difficulty choice in the new-game sheet. It saves the chosen difficulty
 * and the dialog's current variation count to preferences, then looks up a puzzle asset for that
 * difficulty. If one exists, it closes the dialog and starts the puzzle in SinglePlayer mode.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import le.lenovo.sudoku.dialogs.NewGameSheetDialog;

public final class NewGameClickListener2 implements View.OnClickListener {
    public final NewGameSheetDialog dialog;
    public final int difficulty;

    public NewGameClickListener2(NewGameSheetDialog dialog, int difficulty) {
        this.dialog = dialog;
        this.difficulty = difficulty;
    }

    @Override
    public final void onClick(View view) {
        NewGameSheetDialog dialog = this.dialog;
        dialog.puzzleDifficulty = difficulty;
        SharedPreferences.Editor edit = dialog.preferences.edit();
        edit.putInt("puzzleVariations", dialog.puzzleVariations);
        edit.putInt("puzzleDifficulty", dialog.puzzleDifficulty);
        // apply() writes in the background, so the click handler does not wait on disk.
        edit.apply();
        String assetPath = dialog.getjson2(difficulty);
        // With no asset path the preferences are still saved and the dialog stays open.
        if (assetPath != null) {
            try {
                dialog.dismissAllowingStateLoss();
                new PuzzleManager(28, dialog.getActivity(), PuzzleManager.getInstance(dialog.getContext())).startNextPuzzle(assetPath, "SinglePlayer");
            } catch (Exception e) {
                AppServices.logException(e);
            }
        }
    }
}
