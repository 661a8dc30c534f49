/*
 * Sets one cell to a candidate set as an undoable command. execute saves a new CandidateBitSet
 * built from the cell's current set. When foldr is true, it also replaces removedCandidates with
 * the board's collectAffectedCells list. It then writes the value and removes those candidates.
 * undo writes the saved set back and restores the candidates, and redo repeats the write and
 * removal with the stored list.
 */
package le.lenovo.sudoku.commands;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.Board;
import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.CommandParcelCreator;
import unnamed.CommandTarget;

public class SetValuesCommand extends AbstractCommand {
    public final CellPosition cell;
    public final CandidateBitSet value;
    public boolean foldr;
    public CandidateBitSet previousValue;
    public ArrayList<CandidateBitSet> removedCandidates;

    public static final Parcelable.Creator<SetValuesCommand> CREATOR =
    new CommandParcelCreator(22);

    @Override
    public final void undo(CommandTarget commandTarget) {
        Board board = commandTarget.getBoard();
        board.setCell
                (this.cell.row, this.cell.column, this.previousValue);
        // Uses the same value and list that execute passed to removeCandidates.
        commandTarget.getBoard().restoreCandidates(
                this.removedCandidates, this.value);
    }

    @Override
    public final void execute(CommandTarget commandTarget) {
        this.previousValue =
                new CandidateBitSet(
                        commandTarget.getBoard().getCell(this.cell.row, this.cell.column));
        // With foldr false the list stays the empty one made by the constructor, so
        // removeCandidates gets nothing to remove.
        if (this.foldr) {
            Board board = commandTarget.getBoard();
            CellPosition cellPosition = this.cell;
            removedCandidates =
                    board.collectAffectedCells(cellPosition, this.value);
        }
        commandTarget.getBoard().setCell(
                this.cell.row, this.cell.column, this.value);
        commandTarget.getBoard().removeCandidates(this.removedCandidates, this.value);

    }

    @Override
    public final void redo(CommandTarget commandTarget) {
        commandTarget.getBoard().setCell(
                this.cell.row, this.cell.column, this.value);
        commandTarget.getBoard().removeCandidates(this.removedCandidates, this.value);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.cell.row);
        parcel.writeInt(this.cell.column);
        parcel.writeInt(this.value.bits);
        // previousValue is null before execute unless the three-argument constructor supplied one,
        // so the parcel holds three or four ints.
        if (this.previousValue != null) {
            parcel.writeInt(this.previousValue.bits);
        }
    }

    /**
     * Takes a prior value up front and leaves foldr false; execute still overwrites previousValue
     * with the cell's current set.
     */
    public SetValuesCommand(CellPosition cellPosition, CandidateBitSet candidateBitSet, CandidateBitSet candidateBitSet2) {
        this.cell = cellPosition;
        this.value = candidateBitSet;
        this.previousValue = candidateBitSet2;
        this.removedCandidates = new ArrayList<>();
    }

    public SetValuesCommand(CellPosition cellPosition, CandidateBitSet candidateBitSet, boolean z) {
        cell = cellPosition;
        value = candidateBitSet;
        foldr = z;
        removedCandidates = new ArrayList<>();
    }

}
