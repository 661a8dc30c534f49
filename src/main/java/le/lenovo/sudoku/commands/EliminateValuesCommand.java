/*
 * Runs the board's eliminateValues step as an undoable command. execute first stores what getCell
 * returns for every cell in a size-by-size array, then calls eliminateValues and adds its result,
 * times 1000, to the timer's elapsed milliseconds. undo writes the stored sets back cell by cell,
 * and redo calls eliminateValues again but leaves the timer alone. cells is set only by execute,
 * so undo and writeToParcel need execute to have run first.
 */
package le.lenovo.sudoku.commands;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

import unnamed.Board;
import unnamed.CandidateBitSet;
import unnamed.CommandParcelCreator;
import unnamed.CommandTarget;
import unnamed.GameTimer;

public class EliminateValuesCommand extends AbstractCommand {
    
    public CandidateBitSet[][] cells;

    public static final Parcelable.Creator<EliminateValuesCommand> CREATOR =
    new CommandParcelCreator(16);

    @Override
    public final void undo(CommandTarget commandTarget) {
        Board b = commandTarget.getBoard();
        CandidateBitSet[][] bitSets = this.cells;
        int size = b.size;

        // Iterate through rows and columns of the board
        int row = 0;
        while (row < size) {
            int col = 0;
            while (col < size) {
                int row_pos = row;
                int col_pos = col;

                // Write back the saved bitset for each cell
                b.setCell(row_pos, col_pos, bitSets[row][col]);
                col = col + 1;
            }

            row = row + 1;
        }
    }

    @Override
    public final void execute(CommandTarget commandTarget) {
        Board board = commandTarget.getBoard();
        int size = board.size; // get board size.

        CandidateBitSet[][] candidateBitSets = (CandidateBitSet[][])Array.newInstance(CandidateBitSet.class, new int[]{size, size});
        int row = 0;
        while (row < size) {
            int col = 0;
            while (col < size) {
                candidateBitSets[row][col] = board.getCell(row, col);
                col = col + 1;
            }

            row = row + 1;
        }

        this.cells = candidateBitSets;
        // The 1000L literal makes the product a long, so a result of 5 adds 5000 ms.
        long elapseTime = (commandTarget.getBoard().eliminateValues() * 1000L);
        GameTimer gameTimer = commandTarget.getTimer();
        gameTimer.setElapsedMillis(gameTimer.getElapsedMillis() + elapseTime);
    }

    @Override
    public final void redo(CommandTarget commandTarget) {
        commandTarget.getBoard().eliminateValues();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int size = this.cells.length;
        int[] iArr = new int[size * size];
        int row = 0;
        while (row < size) {
            int col = 0;
            while (col < size) {
                // Row-major packing: on a 9x9 board, cell (2,4) lands at index 2*9+4 = 22.
                iArr[(row * size) + col] = this.cells[row][col].bits;
                col++;
            }

            row++;
        }

        // The parcel holds the side length, then the size*size bit values.
        parcel.writeInt(size);
        parcel.writeIntArray(iArr);
    }
}
