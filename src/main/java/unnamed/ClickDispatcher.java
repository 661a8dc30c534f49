package unnamed;

import android.view.View;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Kind 13: a tap on the game screen's gold indicator offers the earn-gold dialog, the one shown
 * when a purchase finds too little gold.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final SudokuActivity activity;
    public final int kind;

    public ClickDispatcher(SudokuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppServices.getInstance(activity).showRateDialog(activity, activity.itemManager);
    }
}
