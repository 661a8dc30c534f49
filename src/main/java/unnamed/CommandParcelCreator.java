/*
 * Rebuilds board commands from a Parcel, picking the command class by the type fixed at
 * construction. Types 16, 20 and 21 have their own branches, and any other type falls to the
 * SetValuesCommand branch. createFromParcel must read fields in the order the command wrote them,
 * and newArray returns an array of the matching command class.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import le.lenovo.sudoku.commands.EliminateValuesCommand;
import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetPencilMarkCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;

/**
 * One creator for the board commands, chosen by type: 16 EliminateValuesCommand, 20
 * SetMultipleValuesCommand, 21 SetPencilMarkCommand, 22 SetValuesCommand. Each reads back what
 * the command's writeToParcel wrote.
 */
public final class CommandParcelCreator implements Parcelable.Creator {
    public final int type;

    public CommandParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 16: {
                // The grid comes as its side length, then one flat row-major array. Index i goes
                // to row i / size, column i % size, so with size 9, index 10 lands at row 1,
                // column 1.
                int size = parcel.readInt();
                int[] bits = parcel.createIntArray();
                EliminateValuesCommand command = new EliminateValuesCommand();
                command.cells = new CandidateBitSet[size][size];
                for (int i = 0; i < bits.length; i++) {
                    command.cells[i / size][i % size] = new CandidateBitSet(bits[i]);
                }
                return command;
            }
            case 20: {
                // Each entry is the cell's text, ":" and the bits.
                ArrayList<String> entries = parcel.createStringArrayList();
                HashMap<CellPosition, CandidateBitSet> values = new HashMap<>();
                for (String entry : entries) {
                    // Splitting on the last colon lets the cell text contain colons. The text
                    // after it must parse as an int, or parseInt throws.
                    int colon = entry.lastIndexOf(':');
                    values.put(CellPosition.parse(entry.substring(0, colon)),
                            new CandidateBitSet(Integer.parseInt(entry.substring(colon + 1))));
                }
                return new SetMultipleValuesCommand(values, false);
            }
            // Nothing is read from the parcel for this type.
            case 21:
                return new SetPencilMarkCommand();
            default: {
                // Commands on a history stack have run, so the previous bits are always there.
                CellPosition cell = new CellPosition(parcel.readInt(), parcel.readInt());
                CandidateBitSet value = new CandidateBitSet(parcel.readInt());
                return new SetValuesCommand(cell, value, new CandidateBitSet(parcel.readInt()));
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 16:
                return new EliminateValuesCommand[size];
            case 20:
                return new SetMultipleValuesCommand[size];
            case 21:
                return new SetPencilMarkCommand[size];
            default:
                return new SetValuesCommand[size];
        }
    }
}
