package unnamed;

import android.os.AsyncTask;
import android.view.MenuItem;

import java.util.HashSet;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * Runs one of three jobs chosen by taskType: 0 searches for the next hint, 1 checks the board, and
 * any other value decides whether the auto-solver menu entry is offered. onPostExecute casts the
 * result by the same taskType, so both switches must stay in step.
 */
public final class SolverTask extends AsyncTask<Object, Void, Object> {
	public final SudokuActivity activity;
	public final int taskType;

	/**
	 * This constructor always makes a hint task. The view call runs on the constructing thread,
	 * before any background work starts.
	 */
	public SolverTask(SudokuActivity activity) {
		this.taskType = 0;
		this.activity = activity;
		activity.puzzleView.setHighlightedNumber(null);
	}

	@Override
	public final Object doInBackground(Object[] params) {
		switch (this.taskType) {
			case 0: {
				return BillingHintSolver.computeHint(this.activity.puzzle);
			}

			case 1:
				return Boolean.valueOf(this.activity.puzzle.check());
			default:
				boolean solvable = false;
				Board puzzle = this.activity.puzzle;
				SudokuGrid grid = MiscUtils.parsePuzzle(this.activity.puzzleView.toPuzzleString());
				Board board = new Board(puzzle.name, grid, this.activity.puzzle.difficulty);
				boolean applied = board.applyMoves(false);
				puzzle = this.activity.puzzle;
				// solvable stays false on this path; only the solver branch below can set it.
				// Links and crosses are copied only when non-empty, so an empty result never
				// replaces the puzzle's existing sets.
				if (applied) {
					HashSet notes = board.edges;
					HashSet marks = board.crosses;
					if (!notes.isEmpty()) {
						puzzle.edges = notes;
					}
					if (!marks.isEmpty()) {
						puzzle.crosses = marks;
					}
				} else if (puzzle.filledCount >= 20) {
					// The solver runs only after applyMoves fails and at least 20 cells are
					// filled; below that the answer is false. result is preset to 0 so that a
					// solve which never sets it counts as unsolvable. Only 1 counts as solvable.
					Outcome outcome = new Outcome(0, 0);
					outcome.result = 0;
					(new ExactCover(2)).solve(grid, outcome);
					if (outcome.result == 1) {
						solvable = true;
					}
				}

				return Boolean.valueOf(solvable);
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		SudokuActivity activity = this.activity;
		switch (this.taskType) {
			case 0: {
				// onPostExecute already runs on the UI thread, so runOnUiThread runs the
				// dispatcher at once instead of queueing it.
				activity.runOnUiThread(new TaskDispatcher(this, (HintSequence) result, false, 12));
				return;
			}

			case 1:
				activity.runOnUiThread(new TaskDispatcher(this, (Boolean) result, false, 13));
				return;
			default:
				boolean solvable = ((Boolean) result).booleanValue();
				// Nothing changes if the menu is not created yet or has no auto-solver item.
				if (activity.optionsMenu != null) {
					MenuItem item = activity.optionsMenu.findItem(R.id.menu_auto_solver);
					if (item != null) {
						if (solvable) {
							activity.getSupportActionBar().setSubtitle(R.string.auto_solver_solvable);
							item.setEnabled(true);
							item.setIcon(R.drawable.ic_autoplay_24dp);
						} else {
							activity.getSupportActionBar().setSubtitle(R.string.auto_solver_unsolvable);
							item.setEnabled(false);
							item.setIcon(R.drawable.ic_autoplay_disabled_24dp);
						}
					}
				}

		}
	}

	public SolverTask(SudokuActivity activity, int taskType) {
		this.taskType = taskType;
		this.activity = activity;
	}
}
