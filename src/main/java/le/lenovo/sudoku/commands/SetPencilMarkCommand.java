package le.lenovo.sudoku.commands;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.CommandParcelCreator;
import unnamed.CommandTarget;

/**
 * Sets pencil marks on the given cells. Undo writes back what each cell held before execute.
 */
public class SetPencilMarkCommand extends AbstractCommand {

    public CellPosition[] cells;
    public CandidateBitSet[] previousMarks;

    public static final Parcelable.Creator<SetPencilMarkCommand> CREATOR =
    new CommandParcelCreator(21);

    public SetPencilMarkCommand() { }

    public SetPencilMarkCommand(CellPosition... positions) {
        cells = positions;
    }

    @Override
    public final void undo(CommandTarget commandTarget) {
        // apply to all if cells defined, as positions is optional.
        if (cells != null) {
            int i = 0;
            CellPosition[] cellPositions = cells;
            while (i < cellPositions.length) {
                CellPosition position = cellPositions[i];
                // previousMarks is null until execute has run.
                commandTarget.getBoard().setCell(position.row, position.column, previousMarks[i]);
                i++;
            }
        }
    }

    @Override
    public final void execute(CommandTarget commandTarget) {
        // Undo writes back each cell's copy taken here.
        CellPosition[] cellPositions = this.cells;
        previousMarks = new CandidateBitSet[cellPositions.length];
        for (int i = 0; i < cellPositions.length; i++) {
            previousMarks[i] = new CandidateBitSet(commandTarget.getBoard().getCell(cellPositions[i].row, cellPositions[i].column));
        }

        // cells is passed even when null, whereas undo and redo skip a null array.
        commandTarget.getBoard().setPencilMarks(cellPositions);
    }

    @Override
    public final void redo(CommandTarget commandTarget) {
        if (cells != null) {
            commandTarget.getBoard().setPencilMarks(cells);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Nothing is written.

    }
}
