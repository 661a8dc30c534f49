package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.hint.HintViewLayout;

/**
 * Clicks on the game screen: kind 0 and 1 a keypad key (its tag is the key label), 2 the screen
 * around the board, 3 and 4 the previous and next puzzle, 5 the start button.
 */
public final class KeypadClickListener implements View.OnClickListener {
    public final SudokuActivity activity;
    public final int kind;

    public KeypadClickListener(SudokuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                SudokuActivity.handleKeypadAction(activity, view.getTag().toString());
                return;
            case 2:
                HintViewLayout layout = activity.hintLayout;
                if (layout != null) {
                    layout.hide();
                }
                return;
            case 3:
                activity.moveToPuzzle(-1);
                return;
            case 4:
                activity.moveToPuzzle(1);
                return;
            default:
                if (activity.gameState == 2) {
                    activity.setGameState(3);
                }
        }
    }
}
