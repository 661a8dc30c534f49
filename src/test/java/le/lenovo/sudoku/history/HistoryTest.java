/*
 * Exercises the undo and redo History of a running game. setUp opens a game through PlayTest,
 * replaces its board with one parsed from PUZZLE and takes the game's undoRedoHistory, so commands
 * change that board and that game's timer. Tests enter pencil marks and values in cell and peer,
 * undo and redo them, and cover reverting an entry, elimination with its time charge, a multi-cell
 * checkpoint, and saving and restoring through a Parcel.
 */
package le.lenovo.sudoku.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.HashMap;

import le.lenovo.sudoku.activities.PlayTest;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.commands.EliminateValuesCommand;
import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetPencilMarkCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.Board;
import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.CommandTarget;
import unnamed.MiscUtils;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * 81 characters read row by row, where '.' is an empty cell. Row 0 holds the givens 5, 3 and
     * 7.
     */
    static final String PUZZLE =
            "53..7....6..195....98....6.8...6...34..8.3..17...2...6.6....28....419..5....8..79";
    // Digits count from 0: (0,2) may hold 0, 1 or 3 (bits 0b1011), (0,3) 1 or 5 (0b100010).
    final CellPosition cell = new CellPosition(0, 2);
    final CellPosition peer = new CellPosition(0, 3);
    SudokuActivity activity;
    History<CommandTarget> history;
    Board board;

    @Before
    public void setUp() {
        activity = PlayTest.open();
        // The same Board goes to the activity and to the field, so commands acting on the game's
        // puzzle change what the asserts read.
        board = activity.puzzle = new Board("test", MiscUtils.parsePuzzle(PUZZLE), 1);
        history = activity.undoRedoHistory;
    }

    /**
     * A set holding one candidate, with digits counted from 0.
     */
    static CandidateBitSet digit(int d) {
        CandidateBitSet value = new CandidateBitSet();
        value.add(d);
        return value;
    }

    @Test
    public void enterPencilMarkUndoRedoOnTheGameBoard() {
        history.execute(new SetPencilMarkCommand(peer));
        assertTrue(board.getCell(0, 3).noteMode);
        // Pencil marking fills the peer with all of its candidates: 1 and 5.
        assertEquals(0b100010, board.getCell(0, 3).bits);
        // With the flag set to true, entering 1 also removes 1 from the peer's marks, turning
        // 0b100010 into 0b100000.
        history.execute(new SetValuesCommand(cell, digit(1), true));
        assertEquals(digit(1), board.getCell(0, 2));
        assertEquals(0b100000, board.getCell(0, 3).bits);

        assertTrue(history.undo());
        assertTrue(board.getCell(0, 2).isEmpty());
        assertEquals(0b100010, board.getCell(0, 3).bits);
        assertTrue(history.redo());
        assertEquals(digit(1), board.getCell(0, 2));
        assertEquals(0b100000, board.getCell(0, 3).bits);
        // After the only undone step is redone, nothing is left to redo.
        assertFalse(history.redo());

        history.undo();
        history.undo();
        assertTrue(board.getCell(0, 3).isEmpty());
        // Both steps are undone, so a third undo reports false.
        assertFalse(history.undo());
    }

    @Test
    public void undoingPencilMarksGivesEachCellItsEarlierMarks() {
        // The earlier mark is 0b1000, which is digit 3 in note mode.
        CandidateBitSet earlier = new CandidateBitSet(0b1000);
        earlier.noteMode = true;
        board.setCell(0, 2, earlier);
        history.execute(new SetPencilMarkCommand(cell, peer));
        // The new marks replace the earlier one with the full candidate set, and undo restores the
        // earlier set exactly.
        assertEquals(0b1011, board.getCell(0, 2).bits);
        history.undo();
        assertEquals(earlier, board.getCell(0, 2));
        assertTrue(board.getCell(0, 3).isEmpty());
    }

    @Test
    public void puttingACellBackUndoesTheLastEntryInsteadOfRecordingIt() {
        history.execute(new SetValuesCommand(cell, digit(3), false));
        // An empty set puts the cell back as it was, so the history drops the entry for 3 and
        // leaves nothing to undo.
        history.execute(new SetValuesCommand(cell, new CandidateBitSet(), false));
        assertTrue(board.getCell(0, 2).isEmpty());
        assertFalse(history.canUndo());
    }

    @Test
    public void eliminateChargesASecondPerMarkAndUndoRestoresTheBoard() {
        history.execute(new SetPencilMarkCommand(cell, peer));
        // Placing 1 in the same row lets elimination strike 1 from the cell, turning 0b1011 into
        // 0b1001.
        board.setCell(0, 3, digit(1));
        byte[] before = board.serialize();
        // With the timer stopped, only the charge changes elapsed time. One mark is removed, so
        // the charge is 1000 ms.
        activity.timer.stop();
        long played = activity.timer.getElapsedMillis();
        history.execute(new EliminateValuesCommand());
        assertEquals(0b1001, board.getCell(0, 2).bits);
        assertEquals(played + 1000L, activity.timer.getElapsedMillis());
        history.undo();
        assertArrayEquals(before, board.serialize());
    }

    @Test
    public void aCheckpointLoadIsOneStepAndIsNotRepeated() {
        HashMap<CellPosition, CandidateBitSet> checkpoint = new HashMap<>();
        checkpoint.put(cell, digit(1));
        checkpoint.put(peer, digit(5));
        history.execute(new SetMultipleValuesCommand(checkpoint, false));
        assertEquals(digit(5), board.getCell(0, 3));
        // The map is matched by identity: the same object gives true, and an equal copy gives
        // false.
        assertTrue(history.lastCommandUsesMap(checkpoint));
        assertFalse(history.lastCommandUsesMap(new HashMap<>(checkpoint)));
        history.undo();
        // A single undo clears both cells of the checkpoint.
        assertTrue(board.getCell(0, 2).isEmpty() && board.getCell(0, 3).isEmpty());
    }

    @Test
    public void theHistorySurvivesSaveAndRestore() {
        history.execute(new SetPencilMarkCommand(cell, peer));
        history.execute(new SetValuesCommand(new CellPosition(0, 8), digit(1), false));
        history.execute(new EliminateValuesCommand());
        history.execute(new SetValuesCommand(cell, digit(3), true));
        history.execute(new SetValuesCommand(new CellPosition(0, 5), digit(7), false));
        HashMap<CellPosition, CandidateBitSet> checkpoint = new HashMap<>();
        checkpoint.put(new CellPosition(1, 1), digit(6));
        history.execute(new SetMultipleValuesCommand(checkpoint, false));
        // Of the six steps, the last two, the entry at (0,5) and the checkpoint, are undone and
        // remain redoable.
        history.undo();
        history.undo();
        Bundle saved = new Bundle();
        saved.putBundle("history", history.saveState());
        byte[] savedBoard = board.serialize();

        Parcel parcel = Parcel.obtain();
        // Passing the Bundle through a Parcel forces real marshalling. The class loader is needed
        // to read the history's own types back.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(getClass().getClassLoader());
        // A fresh game and history, as after a restart. The board is restored before the history
        // is restored.
        setUp();
        board.restore(savedBoard);
        history.restoreState(restored.getBundle("history"));

        assertTrue(history.redo());
        assertEquals(digit(7), board.getCell(0, 5));
        assertTrue(history.redo());
        assertEquals(digit(6), board.getCell(1, 1));
        history.undo();
        history.undo();
        history.undo();
        // Three undos take back the checkpoint, the entry at (0,5) and the entry of 3, leaving the
        // eliminated marks 0b1001. One more undo reverses the elimination in both cells.
        assertEquals(0b1001, board.getCell(0, 2).bits);
        history.undo();
        assertEquals(0b1011, board.getCell(0, 2).bits);
        assertEquals(0b100010, board.getCell(0, 3).bits);
    }
}
