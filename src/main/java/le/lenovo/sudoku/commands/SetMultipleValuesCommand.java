/*
 * Sets many cells at once from a map of positions to new candidate sets, with undo. execute first
 * copies every target cell's current set into oldValues. When recordLists is true, it also stores
 * the board's collectAffectedCells list for each position in removedCandidates. Only after that
 * loop does applyValues write the new sets and remove those candidates. undo puts the old sets
 * back and restores the listed candidates, and redo reruns applyValues on the lists from the first
 * execute. The no-arg constructor leaves the maps null, so they must be set before execute.
 */
package le.lenovo.sudoku.commands;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.Board;
import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.CommandParcelCreator;
import unnamed.CommandTarget;

// uses map of candidate sets
public class SetMultipleValuesCommand extends AbstractCommand {
    public HashMap<CellPosition, CandidateBitSet> newValues;
    public HashMap<CellPosition, CandidateBitSet> oldValues;
    public HashMap<CellPosition, List<CandidateBitSet>> removedCandidates;
    public boolean recordLists;

    public static final Parcelable.Creator<SetMultipleValuesCommand> CREATOR =
            new CommandParcelCreator(20);

    public SetMultipleValuesCommand() { }
    public SetMultipleValuesCommand(HashMap<CellPosition, CandidateBitSet> newCandidates, boolean recordLists) {
        this.recordLists = recordLists;
        this.removedCandidates = new HashMap<>();
        this.oldValues = new HashMap<>();

        this.newValues = newCandidates;
    }

    @Override
    public final void undo(CommandTarget target) {
        HashMap<CellPosition, CandidateBitSet> newCandidates = this.newValues;

        // With no board, undo changes nothing.
        if (target.getBoard() != null) {
            Iterator<CellPosition> iterator = newCandidates.keySet().iterator();
            CellPosition collectionHashmap;

            while(iterator.hasNext()) {
                collectionHashmap = iterator.next();
                CandidateBitSet candidateBitSet = this.oldValues.get(collectionHashmap);

                // Positions with no saved old set are left as they are.
                if (candidateBitSet != null) {
                    target.getBoard().setCell(collectionHashmap.row,
                            collectionHashmap.column, candidateBitSet);
                }

                List<CandidateBitSet> candidateBitSetList = this.removedCandidates.get(collectionHashmap);

                // The list is non-empty only if recordLists was set when execute ran, and
                // restoring uses the same new set that removal used.
                if (candidateBitSetList != null && candidateBitSetList.size() > 0) {
                    target.getBoard().restoreCandidates(candidateBitSetList, newCandidates.get(collectionHashmap));
                }
            }
        }
    }

    public final void applyValues(CommandTarget target) {
        HashMap<CellPosition, CandidateBitSet> newCandidates = this.newValues;
        Iterator<CellPosition> iterator = newCandidates.keySet().iterator();
        CellPosition collectionHashmap;

        while(iterator.hasNext()) {
            collectionHashmap = iterator.next();
            target.getBoard().setCell(collectionHashmap.row,
                    collectionHashmap.column, newCandidates.get(collectionHashmap));

            List<CandidateBitSet> candidateBitSetList = this.removedCandidates.get(collectionHashmap);
            // Without recordLists no list exists, so only the cell itself is written.
            if (candidateBitSetList != null && candidateBitSetList.size() > 0) {
                target.getBoard().removeCandidates(candidateBitSetList, newCandidates.get(collectionHashmap));
            }
        }
    }

    @Override
    public final void execute(CommandTarget target) {
        HashMap<CellPosition, CandidateBitSet> newCandidates = this.newValues;
        Iterator<CellPosition> iterator = newCandidates.keySet().iterator();
        ArrayList<CandidateBitSet> candidateBitSetList = null;
        CellPosition position;

        while(iterator.hasNext()) {
            position = iterator.next();
            CandidateBitSet candidateBitSet = new CandidateBitSet(target.getBoard().getCell(position.row,
                    position.column));
            this.oldValues.put(position, candidateBitSet);
            // collectAffectedCells sees the board before any new value is written, because
            // applying waits until this loop ends.
            if (this.recordLists) {
                Board board = target.getBoard();
                CandidateBitSet candidate = newCandidates.get(position);
                candidateBitSetList = board.collectAffectedCells(position, candidate);
                this.removedCandidates.put(position, candidateBitSetList);
            }
        }
        // Applying in a separate pass keeps every oldValues entry a snapshot of the board before
        // this command; applying inside the loop would let earlier cells' candidate removals leak
        // into later snapshots.
        this.applyValues(target);
    }

    @Override
    public final void redo(CommandTarget target) {
        // Reuses the lists recorded by execute rather than collecting them again.
        this.applyValues(target);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        HashMap<CellPosition, CandidateBitSet> newCandidates = this.newValues;
        ArrayList<String> arrayList = new ArrayList<String>();
        Iterator<CellPosition> iterator = newCandidates.keySet().iterator();
        CellPosition position;

        while(iterator.hasNext()) {
            position = iterator.next();
            String stringValue = position.toString();
            CandidateBitSet candidate = newCandidates.get(position);
            // Each entry becomes the position's toString, a colon, then the bits, so bits 6 give
            // "<position>:6"; only newValues is written.
            StringBuilder stringBuilder = new StringBuilder(":");
            stringBuilder.append(candidate.bits);
            stringBuilder.insert(0, stringValue);
            arrayList.add(stringBuilder.toString());
        }
        parcel.writeStringList(arrayList);
    }
}
