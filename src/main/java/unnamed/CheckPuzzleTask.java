package unnamed;

import android.os.AsyncTask;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * The paid puzzle check when no solution is known yet: solves the puzzle in the background, then
 * checks the entries (against the solution when there is exactly one).
 */
public final class CheckPuzzleTask extends AsyncTask<Void, Void, Boolean> {
    public final SudokuActivity activity;

    public CheckPuzzleTask(SudokuActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.puzzle.check();
    }

    @Override
    protected void onPostExecute(Boolean unique) {
        activity.checkPuzzle(true, true);
    }
}
