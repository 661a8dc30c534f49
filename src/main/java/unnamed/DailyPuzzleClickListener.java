package unnamed;

import android.content.Intent;
import android.view.View;

import le.lenovo.sudoku.activities.DailyPuzzleActivity;
import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * The daily puzzle screen's buttons. Kind 0: the solve button plays the selected day; a locked past
 * day is first unlocked for the screen's unlock cost in gold, and without enough gold the earn-gold
 * dialog is offered instead. Kind 1 pages to the next month, kind 2 to the previous one.
 */
public final class DailyPuzzleClickListener implements View.OnClickListener {
    public final DailyPuzzleActivity activity;
    public final int kind;

    public DailyPuzzleClickListener(DailyPuzzleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                activity.calendarView.scrollToNext();
                return;
            case 2:
                activity.calendarView.scrollToPre();
                return;
            default:
                DailyPuzzleItem puzzle = activity.currentPuzzle;
                if (puzzle == null) {
                    return;
                }
                if (puzzle.isFlagged && !activity.rewardManager.spendGold(activity.unlockCost, "DailyUnlock")) {
                    AppServices.getInstance(activity).showRateDialog(activity, activity.rewardManager);
                    return;
                }
                puzzle.isFlagged = false;
                // SudokuActivity opens a daily puzzle by its date; onActivityResult reloads the day
                // for request 2.
                Intent intent = new Intent(activity, SudokuActivity.class);
                intent.putExtra("gamemode", "Dailypuzzle");
                intent.putExtra("le.lenovo.sudoku.puzzleSourceId", "daily:");
                intent.putExtra("le.lenovo.sudoku.puzzleNumber", (long) puzzle.date);
                intent.putExtra("le.lenovo.sudoku.start", true);
                activity.startActivityForResult(intent, 2);
        }
    }
}
