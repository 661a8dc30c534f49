package unnamed;

import java.util.List;

import le.lenovo.sudoku.history.History;

/**
 * Replays a game record on a freshly loaded board through the input methods it names, and tells
 * whether the moves solve the puzzle in the recorded time. It is the target of the replay's
 * commands; no timer runs while it replays.
 */
public final class PlaybackVerifier implements CommandTarget {
    public Board board;
    public CellPosition selectedCell;
    public MoveRecord move;
    public History<CommandTarget> history;

    @Override
    public Board getBoard() {
        return board;
    }

    @Override
    public GameTimer getTimer() {
        return null;
    }

    /**
     * The result is false if a cell or key move comes before the first input-method entry.
     */
    public boolean verify(GameRecord replay, Board board) {
        this.board = board;
        this.history = new History<>(this);
        PuzzleManager writeToReplay = new PuzzleManager(this, replay, false, 18);

        List moves = replay.actions;
        InputHandler moveRecorder = null;
        long durationMs = 0;

        for (int i = 0; i < moves.size(); i++) {
            MoveRecord move = (MoveRecord) moves.get(i);
            this.move = move;
            // Every move's duration counts, including moves skipped below.
            durationMs += move.delay;

            if (move instanceof InputMethodEvent mfillRef) {
                moveRecorder = InputMethods.create(InputMethods.fromName(mfillRef.value), writeToReplay);
                moveRecorder.reset();
            } else if (move instanceof CellMove) {
                if (moveRecorder == null) return false;
                CellMove mSelect = (CellMove) move;
                CellPosition cell = mSelect.cell;
                boolean isEditable = !this.board.isGiven(cell.row, cell.column);

                // i is at least 1 here, because moveRecorder is only non-null after an earlier
                // input-method entry.
                Object prevMove = moves.get(i - 1);
                // Selecting the same cell again within 250 ms clears that cell's candidates
                // instead of recording the selection.
                if (prevMove instanceof CellMove && move.delay < 250L) {
                    CellMove prevSelect = (CellMove) prevMove;
                    if (prevSelect.cell != null && prevSelect.cell.equals(cell)) {
                        writeToReplay.applyValues(cell, new CandidateBitSet(), false);
                        continue;
                    }
                }
                moveRecorder.selectCell(cell, isEditable);

            } else if (move instanceof GroupJsonMessage) {
                if (moveRecorder == null) return false;

                GroupJsonMessage groupMove = (GroupJsonMessage) move;
                String groupId = groupMove.groupId;

                // The ids "reset", "check" and "hint" are ignored. Any other id must be a 1-based
                // number, which becomes 0-based. A non-numeric id throws NumberFormatException.
                if (groupId.equals("pencil")) {
                    moveRecorder.togglePencil();
                } else if (groupId.equals("undo")) {
                    this.history.undo();
                } else if (groupId.equals("redo")) {
                    this.history.redo();
                } else if (!groupId.equals("reset")) {
                    if (groupId.equals("clear")) {
                        moveRecorder.clearCell();
                    } else if (!groupId.equals("check") && !groupId.equals("hint")) {
                        moveRecorder.inputValue(Integer.parseInt(groupId) - 1);
                    }
                }
            }
        }

        // The summed move time must lie within 5 s of the stated duration. For example, 300 s
        // accepts 295000 to 305000 ms. The board must also be full, 81 cells for a 9×9 board, and
        // solved.
        if (Math.abs(durationMs - (replay.elapsedSeconds * 1000L)) <= 5000L) {
            Board b = this.board;
            int filled = b.filledCount;
            int sizeSq = b.size * b.size;
            return filled == sizeSq && b.solved;
        }
        return false;
    }
}
