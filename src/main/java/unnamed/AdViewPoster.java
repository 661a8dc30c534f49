package unnamed;

import java.util.ArrayList;

import le.lenovo.sudoku.activities.SudokuActivity;

/**
 * One step of a playback on the game screen, posted with the move's recorded delay: the move is
 * done again through the screen's input method and keys, as the player did it. Steps posted for
 * an earlier instance of the screen (another owner) or a closed screen do nothing.
 */
public final class AdViewPoster implements Runnable {
    public final SudokuActivity activity;
    public final String owner;
    public final MoveRecord move;
    public final ArrayList actions;

    public AdViewPoster(SudokuActivity activity, String owner, MoveRecord move, ArrayList actions) {
        this.activity = activity;
        this.owner = owner;
        this.move = move;
        this.actions = actions;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || !owner.equals(activity.toString())) {
            return;
        }
        activity.playbackStep = move.index + 1;
        if (move instanceof InputMethodEvent) {
            activity.inputHandler = InputMethods.create(InputMethods.fromName(((InputMethodEvent) move).value), activity.cellInput);
            activity.inputHandler.reset();
        } else if (move instanceof CellMove) {
            CellPosition cell = ((CellMove) move).cell;
            // A second tap on the same cell within 250 ms cleared it.
            Object previous = move.index > 0 ? actions.get(move.index - 1) : null;
            if (previous instanceof CellMove && move.delay < 250L && cell.equals(((CellMove) previous).cell)) {
                activity.cellInput.applyValues(cell, new CandidateBitSet(), false);
            } else {
                activity.getInputHandler().selectCell(cell, !activity.puzzle.isGiven(cell.row, cell.column));
            }
        } else if (move instanceof GroupJsonMessage) {
            SudokuActivity.handleKeypadAction(activity, ((GroupJsonMessage) move).groupId);
        }
    }
}
