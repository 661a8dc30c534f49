/*
 * Two jobs share these untyped fields. The four-argument constructor and toggleReceiver set up and
 * register billing broadcast receivers, while computeHint reuses the same fields for a hint search
 * over a grid of CandidateBitSet cells grouped into row, column and area regions. computeHint
 * sorts the cells into empty, single-value and open groups. It then tries techniques in a fixed
 * order, each one storing its result in pendingHint and leaving a labelled block on success. The
 * finder methods read context as the CandidateBitSet[][] grid and grid as the SudokuGrid, so
 * computeHint sets both before calling any of them.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BillingHintSolver
{
    // The fields serve both the billing receivers and the hint solver:
    // context also holds the candidate grid, grid the listener, and so on.
    public Object alternativeReceiver;
    /**
     * In billing mode this is the Android Context used for registration; in the hint search it is
     * the CandidateBitSet[][] grid, indexed row first and then column.
     */
    public Object context;
    /**
     * In billing mode this is the purchases receiver; in computeHint it is the list of cells with
     * more than one candidate or with a single noteMode candidate.
     */
    public Object purchasesReceiver;
    /**
     * In billing mode this is the purchases listener; in the hint search it is the SudokuGrid that
     * supplies regions and the grid size.
     */
    public Object grid;
    /**
     * In billing mode this is the billing handler; in computeHint it is the list of cells whose
     * candidate set is empty.
     */
    public Object pendingCells;
    /**
     * In billing mode this is the user-choice listener; in the hint search it is the hint found so
     * far, which computeHint casts to HintSequence on return.
     */
    public Object pendingHint;
    /**
     * In toggleReceiver this selects the direct registration path for the purchases receiver.
     * computeHint sets it true before sorting the cells and false again just before returning a
     * found hint.
     */
    public boolean receiversEnabled;
    
    /**
     * The listeners go into fields named for the solver: the purchases listener into grid, the
     * user-choice listener into pendingHint and the handler into pendingCells. Both receivers get
     * this object, with true passed for the purchases receiver and false for the alternative one.
     */
    public BillingHintSolver(final Context context, final PurchasesUpdatedListener purchasesUpdatedListener, final UserChoiceBillingListener userChoiceBillingListener, final BillingHandler handler) {
        this.context = context;
        this.grid = purchasesUpdatedListener;
        this.pendingHint = userChoiceBillingListener;
        this.pendingCells = handler;
        this.purchasesReceiver = new BillingBroadcastReceiver(this, true);
        this.alternativeReceiver = new BillingBroadcastReceiver(this, false);
    }
    
    /**
     * Counts how many of the given cells fall on each column when s is "col", or on each row for
     * any other s, and then keeps the lines hit exactly twice. With two lists the group is valid
     * when exactly one line is hit twice. With three lists it needs at most four distinct lines
     * and exactly three of them hit twice. Example with s "col": lists {(0,1),(0,5)} and
     * {(3,1),(3,7)} count column 1 twice and columns 5 and 7 once, so one line is hit twice and
     * the result is true.
     */
    public static boolean isValidGroup(final String s, final List... array) {
        final HashMap<Integer, Integer> hashMap = new HashMap<Integer, Integer>();
        for (int length = array.length, i = 0; i < length; ++i) {
            final Iterator iterator = array[i].iterator();
            while (iterator.hasNext()) {
                final CellPosition cellPosition = (CellPosition)iterator.next();
                int intValue;
                if (s.equals("col")) {
                    intValue = cellPosition.col;
                }
                else {
                    intValue = cellPosition.row;
                }
                if (hashMap.containsKey(intValue)) {
                    hashMap.put(Integer.valueOf(intValue), hashMap.get(intValue) + 1);
                }
                else {
                    hashMap.put(Integer.valueOf(intValue), 1);
                }
            }
        }
        // Only lines hit exactly twice are kept; a line hit once or three times is ignored.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (final Integer n : hashMap.keySet()) {
            n.getClass();
            if (hashMap.get(n) == 2) {
                list.add(n);
            }
        }
        boolean b = false;
        Label_0341: {
            if (array.length == 2) {
                b = (list.size() == 1);
            }
            else {
                // More than four distinct crossing lines rules out a three-line group at once. Any
                // list count other than two or three also ends here, with false.
                if (array.length != 3 || hashMap.keySet().size() > 4) {
                    break Label_0341;
                }
                b = (list.size() == 3);
            }
            if (b) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Scans purchasesReceiver (open cells) and pendingCells (empty cells), as filled by
     * computeHint. For each open cell in list order, a single candidate gives a kind 6 hint.
     * Otherwise, for each region through the cell and each candidate digit n in ascending order,
     * it returns a kind 14 hint as soon as findCellWithCandidate reports a cell of that region
     * with n. If no open cell yields a hint but empty cells exist, a kind 13 hint lists all of
     * them. Returns whether pendingHint was set.
     */
    public final boolean findHint() {
        if (((ArrayList<CellPosition>) purchasesReceiver).size() > 0) {
            final ArrayList<CellPosition> list = (ArrayList)purchasesReceiver;
            for (int i = 0, size = list.size(); i < size; ++i) {
                final CellPosition cellPosition = list.get(i);
                final int b = cellPosition.row;
                final int c = cellPosition.col;
                // getCandidates builds a new CandidateBitSet, so setting noteMode on it below
                // leaves the grid entry untouched.
                final CandidateBitSet candidates = getCandidates(b, c);
                final Region[] b2 = ((SudokuGrid)grid).regionsAt(cellPosition.row, c);
                // A single candidate ends the search with a kind 6 hint before any region is
                // checked.
                if (candidates.count() == 1) {
                    final CandidateBitSet set = candidates;
                    // The hint receives this set with noteMode cleared.
                    set.noteMode = false;
                    pendingHint = new Hint(6, set, cellPosition);
                    return true;
                }
                // The first digit and region that findCellWithCandidate matches give a kind 14
                // hint whose set holds only that digit, with that one region and this cell
                // attached.
                for (final Region a : b2) {
                    for (int n = candidates.nextSetBit(0); n != -1; n = candidates.nextSetBit(n + 1)) {
                        if (findCellWithCandidate(a, n) != null) {
                            final CandidateBitSet set2 = new CandidateBitSet();
                            set2.add(n);
                            final Hint hint = new Hint(14, set2, cellPosition);
                            hint.regions = new Region[] { a };
                            hint.cells = new CellPosition[] { cellPosition };
                            pendingHint = hint;
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only when no open cell produced a hint. The empty cells from computeHint's sort
        // all go into one kind 13 hint.
        if (((ArrayList)pendingCells).size() > 0) {
            pendingHint = new Hint(13, null, ((ArrayList<CellPosition>)pendingCells).toArray(new CellPosition[0]));
            return true;
        }
        return false;
    }
    
    /**
     * For each digit i below the grid size, collects the cells with more than one candidate that
     * hold i across all regions. If there are at least seven, it groups them by row (s "row") or
     * by column (any other s). Lines holding the digit in exactly two or three cells are tried
     * three at a time, and isValidGroup checks them against the crossing direction s2. A
     * seven-cell group uses findAlignedCell to pick a pivot and yields kind 22, with targets
     * limited to the pivot's area; other group sizes yield kind 21. The targets are cells holding
     * i on the crossing lines, outside the group.
     */
    public final boolean findHiddenGroupHint(final String s) {
        final SudokuGrid sudokuGrid = (SudokuGrid)grid;
        for (int i = 0; i < sudokuGrid.size; ++i) {
            // getCandidateCells skips cells already listed, so a cell reached through its row,
            // column and area is counted once. Single-candidate cells are left out.
            final ArrayList<CellPosition> candidateCells = this.getCandidateCells(i, sudokuGrid.listRegions().toArray(new Region[0]));
            if (candidateCells.size() >= 7) {
                String s2;
                // s2 is the crossing direction: "col" when s is "row", and "row" for anything
                // else.
                if (s.equals("row")) {
                    s2 = "col";
                }
                else {
                    s2 = "row";
                }
                // Buckets the digit's cells by their line index in direction s. For example, cells
                // (2,4), (2,7) and (5,4) with s "row" give 2 -> [(2,4),(2,7)] and 5 -> [(5,4)].
                final HashMap<Integer, List<CellPosition>> hashMap = new HashMap<Integer, List<CellPosition>>();
                for (final CellPosition cellPosition : candidateCells) {
                    int n2;
                    if (s.equals("row")) {
                        n2 = cellPosition.row;
                    }
                    else {
                        n2 = cellPosition.col;
                    }
                    if (hashMap.containsKey(n2)) {
                        hashMap.get(n2).add(cellPosition);
                    }
                    else {
                        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
                        list.add(cellPosition);
                        hashMap.put(n2, list);
                    }
                }
                final ArrayList<Integer> list2 = new ArrayList<Integer>();
                final ArrayList<Integer> list3 = new ArrayList<Integer>();
                // Lines with exactly two of the digit's cells go to list2 and lines with three go
                // to list3. Lines with one cell or more than three are dropped.
                for (final Integer n3 : hashMap.keySet()) {
                    n3.getClass();
                    if (hashMap.get(n3).size() == 2) {
                        list2.add(n3);
                    }
                    else {
                        if (hashMap.get(n3).size() != 3) {
                            continue;
                        }
                        list3.add(n3);
                    }
                }
                // At least three qualifying lines are needed to form a three-line group.
                if (list2.size() + list3.size() >= 3) {
                    final ArrayList<Integer> list4 = new ArrayList<Integer>();
                    list4.addAll(list2);
                    list4.addAll(list3);
                    // Each candidate line is taken from the front and put back at the end.
                    for (int j = 0; j < list4.size(); ++j) {
                        // Each taken line is appended again after its inner loops, so list4
                        // regains its full size each round. The nested loops therefore visit every
                        // ordered triple of distinct lines, and the same three lines are tested in
                        // several orders.
                        final Integer n4 = list4.get(0);
                        n4.intValue();
                        list4.remove(0);
                        final List list5 = hashMap.get(n4);
                        for (int k = 0; k < list4.size(); ++k) {
                            final Integer n5 = list4.get(0);
                            n5.intValue();
                            list4.remove(0);
                            final List list6 = hashMap.get(n5);
                            // The first two lines must share exactly one crossing line before any
                            // third line is tried.
                            if (isValidGroup(s2, list5, list6)) {
                                for (int l = 0; l < list4.size(); ++l) {
                                    final Integer n6 = list4.get(0);
                                    n6.intValue();
                                    list4.remove(0);
                                    final List list7 = hashMap.get(n6);
                                    // With the third line added, isValidGroup asks for at most
                                    // four crossing lines, exactly three of them hit twice.
                                    if (isValidGroup(s2, list5, list6, list7)) {
                                        final ArrayList<CellPosition> list8 = new ArrayList<CellPosition>();
                                        list8.addAll(list5);
                                        list8.addAll(list6);
                                        list8.addAll(list7);
                                        // Seven cells from three lines of two or three cells means
                                        // 2+2+3, so exactly one line holds three cells. That line
                                        // is searched for the pivot, checking list5, list6 and
                                        // list7 in that order.
                                        if (list8.size() == 7) {
                                            CellPosition alignedCell;
                                            if (list5.size() == 3) {
                                                alignedCell = this.findAlignedCell(s2, list5, list8);
                                            }
                                            else if (list6.size() == 3) {
                                                alignedCell = this.findAlignedCell(s2, list6, list8);
                                            }
                                            else if (list7.size() == 3) {
                                                alignedCell = this.findAlignedCell(s2, list7, list8);
                                            }
                                            else {
                                                alignedCell = null;
                                            }
                                            // The pivot is taken out of list8 before the crossing
                                            // lines are gathered. When no pivot was found,
                                            // remove(null) leaves list8 unchanged and the null
                                            // check below skips the hint.
                                            list8.remove(alignedCell);
                                            if (alignedCell != null) {
                                                final HashSet set = new HashSet();
                                                for (final CellPosition cellPosition2 : list8) {
                                                    set.add(sudokuGrid.regionAt(cellPosition2.row, cellPosition2.col, s2));
                                                }
                                                // The targets are the cells holding the digit on the
                                                // crossing lines through the six non-pivot cells,
                                                // minus the group itself.
                                                final ArrayList candidateCells2 = this.getCandidateCells(i, (Region[])set.toArray(new Region[0]));
                                                candidateCells2.removeAll(list8);
                                                // Iterating from the end keeps the remaining indexes
                                                // valid as cells are removed. Only targets in the
                                                // pivot's area, compared by area index, stay.
                                                for (int n7 = candidateCells2.size() - 1; n7 >= 0; --n7) {
                                                    final CellPosition cellPosition3 = (CellPosition)candidateCells2.get(n7);
                                                    if (sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, "area").index != sudokuGrid.regionAt(alignedCell.row, alignedCell.col, "area").index) {
                                                        candidateCells2.remove(n7);
                                                    }
                                                }
                                                // Without at least one target the search moves on to
                                                // the next triple of lines.
                                                if (candidateCells2.size() > 0) {
                                                    final CandidateBitSet set2 = new CandidateBitSet();
                                                    set2.add(i);
                                                    final HashSet set3 = new HashSet();
                                                    for (final CellPosition cellPosition4 : list8) {
                                                        // The hint's regions are the lines in direction s
                                                        // that hold the group. focusCells2 excludes the
                                                        // pivot.
                                                        set3.add(sudokuGrid.regionAt(cellPosition4.row, cellPosition4.col, s));
                                                    }
                                                    // Kind 22 also records the pivot as focusCell, which
                                                    // the kind 21 hint below does not.
                                                    final CandidateHint candidateHint = new CandidateHint(22, set2, (CellPosition[])candidateCells2.toArray(new CellPosition[0]));
                                                    candidateHint.regions = (Region[])set3.toArray(new Region[0]);
                                                    candidateHint.focusCells2 = list8.toArray(new CellPosition[0]);
                                                    candidateHint.focusCell = alignedCell;
                                                    pendingHint = candidateHint;
                                                    return true;
                                                }
                                            }
                                        }
                                        else {
                                            // Any other size (2+2+2 = 6, 2+3+3 = 8 or 3+3+3 = 9)
                                            // takes every crossing-line cell outside the group
                                            // that holds the digit, with no area filter and no
                                            // pivot.
                                            final HashSet set4 = new HashSet();
                                            for (final CellPosition cellPosition5 : list8) {
                                                set4.add(sudokuGrid.regionAt(cellPosition5.row, cellPosition5.col, s2));
                                            }
                                            final ArrayList candidateCells3 = this.getCandidateCells(i, (Region[])set4.toArray(new Region[0]));
                                            candidateCells3.removeAll(list8);
                                            if (candidateCells3.size() > 0) {
                                                final CandidateBitSet set5 = new CandidateBitSet();
                                                set5.add(i);
                                                final HashSet set6 = new HashSet();
                                                for (final CellPosition cellPosition6 : list8) {
                                                    set6.add(sudokuGrid.regionAt(cellPosition6.row, cellPosition6.col, s));
                                                }
                                                final CandidateHint candidateHint2 = new CandidateHint(21, set5, (CellPosition[])candidateCells3.toArray(new CellPosition[0]));
                                                candidateHint2.regions = (Region[])set6.toArray(new Region[0]);
                                                candidateHint2.focusCells2 = list8.toArray(new CellPosition[0]);
                                                pendingHint = candidateHint2;
                                                return true;
                                            }
                                        }
                                    }
                                    // Putting the line back at the end restores list4 for the next
                                    // pass of the enclosing loop.
                                    list4.add(n6);
                                }
                            }
                            list4.add(n5);
                        }
                        list4.add(n4);
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Works like findHiddenGroupHint but with two lines instead of three. For each digit with at
     * least seven open cells holding it, lines in direction s with two or three such cells are
     * paired. A pair is kept when its cells fall on exactly two crossing lines, each hit twice.
     * Four cells give kind 17, with targets on those crossing lines outside the pair. Five cells
     * give kind 18, where findAlignedCell picks a pivot from the three-cell line and only targets
     * in the pivot's area count.
     */
    public final boolean findPairHint(final String s) {
        final SudokuGrid sudokuGrid = (SudokuGrid)grid;
        for (int i = 0; i < sudokuGrid.size; ++i) {
            // The gathering is the same as in findHiddenGroupHint: cells with more than one
            // candidate that hold digit i, each counted once.
            final ArrayList<CellPosition> candidateCells = this.getCandidateCells(i, sudokuGrid.listRegions().toArray(new Region[0]));
            if (candidateCells.size() >= 7) {
                String s2;
                if (s.equals("row")) {
                    s2 = "col";
                }
                else {
                    s2 = "row";
                }
                final HashMap<Integer, List<CellPosition>> hashMap = new HashMap<Integer, List<CellPosition>>();
                for (final CellPosition cellPosition : candidateCells) {
                    int n2;
                    if (s.equals("row")) {
                        n2 = cellPosition.row;
                    }
                    else {
                        n2 = cellPosition.col;
                    }
                    if (hashMap.containsKey(n2)) {
                        hashMap.get(n2).add(cellPosition);
                    }
                    else {
                        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
                        list.add(cellPosition);
                        hashMap.put(n2, list);
                    }
                }
                final ArrayList<Integer> list2 = new ArrayList<Integer>();
                final ArrayList<Integer> list3 = new ArrayList<Integer>();
                for (final Integer n3 : hashMap.keySet()) {
                    n3.getClass();
                    if (hashMap.get(n3).size() == 2) {
                        list2.add(n3);
                    }
                    else {
                        if (hashMap.get(n3).size() != 3) {
                            continue;
                        }
                        list3.add(n3);
                    }
                }
                // Two qualifying lines are enough for a pair.
                if (list2.size() + list3.size() >= 2) {
                    final ArrayList<Integer> list4 = new ArrayList<Integer>();
                    list4.addAll(list2);
                    list4.addAll(list3);
                    // Each candidate line is taken from the front and put back at the end.
                    for (int j = 0; j < list4.size(); ++j) {
                        final Integer n4 = list4.get(0);
                        n4.getClass();
                        list4.remove(0);
                        final List list5 = hashMap.get(n4);
                        // The same take-and-append rotation gives every ordered pair of distinct
                        // lines, so each pair is tested twice, once in each order.
                        for (int k = 0; k < list4.size(); ++k) {
                            final Integer value = list4.get(0);
                            value.getClass();
                            list4.remove(0);
                            final List list6 = hashMap.get(value);
                            final List[] lists = { list5, list6 };
                            // Tallies the pair's cells per crossing line in direction s2. Example
                            // with s2 "col": cells (1,2), (1,6), (4,2) and (4,6) give 2 -> 2 and 6
                            // -> 2, so list8 ends with two entries.
                            final HashMap<Integer, Integer> hashMap2 = new HashMap<Integer, Integer>();
                            for (int l = 0; l < 2; ++l) {
                                for (final CellPosition cellPosition2 : (List<CellPosition>)lists[l]) {
                                    int n5;
                                    if (s2.equals("col")) {
                                        n5 = cellPosition2.col;
                                    }
                                    else {
                                        n5 = cellPosition2.row;
                                    }
                                    if (hashMap2.containsKey(n5)) {
                                        hashMap2.put(n5, hashMap2.get(n5) + 1);
                                    }
                                    else {
                                        hashMap2.put(n5, 1);
                                    }
                                }
                            }
                            final ArrayList<Integer> list8 = new ArrayList<Integer>();
                            for (final Integer n6 : hashMap2.keySet()) {
                                n6.getClass();
                                if (hashMap2.get(n6) == 2) {
                                    list8.add(n6);
                                }
                            }
                            // The pair qualifies only when exactly two crossing lines are each hit
                            // twice.
                            if (list8.size() == 2) {
                                final ArrayList<CellPosition> list9 = new ArrayList<CellPosition>();
                                list9.addAll(list5);
                                list9.addAll(list6);
                                // Two lines of three cells (six cells) are not used. Five cells
                                // (2+3) go to the pivot branch and four (2+2) to the else branch.
                                if (list9.size() < 6) {
                                    if (list9.size() == 5) {
                                        CellPosition alignedCell;
                                        if (list5.size() == 3) {
                                            alignedCell = this.findAlignedCell(s2, list5, list9);
                                        }
                                        else if (list6.size() == 3) {
                                            alignedCell = this.findAlignedCell(s2, list6, list9);
                                        }
                                        else {
                                            alignedCell = null;
                                        }
                                        // The pivot leaves the group before the crossing lines are
                                        // gathered. A null pivot leaves list9 unchanged and skips
                                        // the hint.
                                        list9.remove(alignedCell);
                                        if (alignedCell != null) {
                                            final HashSet set = new HashSet();
                                            for (final CellPosition cellPosition3 : list9) {
                                                set.add(sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, s2));
                                            }
                                            final ArrayList candidateCells2 = this.getCandidateCells(i, (Region[])set.toArray(new Region[0]));
                                            candidateCells2.removeAll(list9);
                                            for (int n7 = candidateCells2.size() - 1; n7 >= 0; --n7) {
                                                final CellPosition cellPosition4 = (CellPosition)candidateCells2.get(n7);
                                                if (sudokuGrid.regionAt(cellPosition4.row, cellPosition4.col, "area").index != sudokuGrid.regionAt(alignedCell.row, alignedCell.col, "area").index) {
                                                    candidateCells2.remove(n7);
                                                }
                                            }
                                            // After the area filter, at least one target must
                                            // remain for a hint.
                                            if (candidateCells2.size() > 0) {
                                                final CandidateBitSet set2 = new CandidateBitSet();
                                                set2.add(i);
                                                final HashSet set3 = new HashSet();
                                                for (final CellPosition cellPosition5 : list9) {
                                                    set3.add(sudokuGrid.regionAt(cellPosition5.row, cellPosition5.col, s));
                                                }
                                                // Kind 18 also records the pivot as focusCell, which
                                                // kind 17 below does not.
                                                final CandidateHint candidateHint = new CandidateHint(18, set2, (CellPosition[])candidateCells2.toArray(new CellPosition[0]));
                                                candidateHint.regions = (Region[])set3.toArray(new Region[0]);
                                                candidateHint.focusCells2 = list9.toArray(new CellPosition[0]);
                                                candidateHint.focusCell = alignedCell;
                                                pendingHint = candidateHint;
                                                return true;
                                            }
                                        }
                                    }
                                    else {
                                        // With four cells, every other cell on the two crossing
                                        // lines that holds the digit is a target, with no area
                                        // filter.
                                        final HashSet set4 = new HashSet();
                                        for (final CellPosition cellPosition6 : list9) {
                                            set4.add(sudokuGrid.regionAt(cellPosition6.row, cellPosition6.col, s2));
                                        }
                                        final ArrayList candidateCells3 = this.getCandidateCells(i, (Region[])set4.toArray(new Region[0]));
                                        candidateCells3.removeAll(list9);
                                        if (candidateCells3.size() > 0) {
                                            final CandidateBitSet set5 = new CandidateBitSet();
                                            set5.add(i);
                                            final HashSet set6 = new HashSet();
                                            for (final CellPosition cellPosition7 : list9) {
                                                set6.add(sudokuGrid.regionAt(cellPosition7.row, cellPosition7.col, s));
                                            }
                                            final CandidateHint candidateHint2 = new CandidateHint(17, set5, (CellPosition[])candidateCells3.toArray(new CellPosition[0]));
                                            candidateHint2.regions = (Region[])set6.toArray(new Region[0]);
                                            candidateHint2.focusCells2 = list9.toArray(new CellPosition[0]);
                                            pendingHint = candidateHint2;
                                            return true;
                                        }
                                    }
                                }
                            }
                            list4.add(value);
                        }
                        list4.add(n4);
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Returns the first cell in region order whose candidate copy satisfies isMarked and contains
     * digit n, or null when no cell does.
     */
    public final CellPosition findCellWithCandidate(final Region region, final int n) {
        for (final CellPosition cellPosition : region.cells) {
            final CandidateBitSet candidates = this.getCandidates(cellPosition.row, cellPosition.col);
            if (candidates.isMarked() && candidates.contains(n)) {
                return cellPosition;
            }
        }
        return null;
    }
    
    /**
     * Picks from list the first cell that shares no column (s "col") or row (s "row") with any
     * other cell of list2; the cell itself is skipped through compareWith. With any other s
     * nothing is compared, and the first cell of list is picked. The pick is returned only if
     * another cell of list lies in its area; otherwise the result is null. Example with s "col":
     * list [(0,1),(0,4),(0,7)] inside list2 that also holds (3,1) and (3,4) picks (0,7), then
     * returns it if (0,1) or (0,4) shares its area.
     */
    public CellPosition findAlignedCell(final String s, final List list, final ArrayList list2) {
        final SudokuGrid sudokuGrid = (SudokuGrid)grid;
        final Iterator<CellPosition> iterator = list.iterator();
        CellPosition cellPosition = null;
        // A cell is skipped as soon as another group cell shares its column (or row).
    candidates:
        while (iterator.hasNext()) {
            final CellPosition next = iterator.next();
            final Iterator<CellPosition> iterator2 = list2.iterator();
        others:
            while (iterator2.hasNext()) {
                final CellPosition cellPosition2 = iterator2.next();
                if (next.compareWith(cellPosition2) == 0) {
                    continue;
                }
                if (s.equals("col")) {
                    // The two-step loop only tests whether next and the other cell have the same
                    // column. A match skips next entirely, and a mismatch moves on to the next
                    // other cell.
                    final CellPosition[] pair = { next, cellPosition2 };
                    int line = -1;
                    for (int k = 0; k < 2; ++k) {
                        final CellPosition member = pair[k];
                        if (line == -1) {
                            line = member.col;
                        }
                        else if (line != member.col) {
                            continue others;
                        }
                    }
                    continue candidates;
                }
                if (s.equals("row")) {
                    final CellPosition[] pair = { next, cellPosition2 };
                    int line = -1;
                    for (int k = 0; k < 2; ++k) {
                        final CellPosition member = pair[k];
                        if (line == -1) {
                            line = member.row;
                        }
                        else if (line != member.row) {
                            continue others;
                        }
                    }
                    continue candidates;
                }
            }
            // A cell that met no other group cell on its line becomes the pick, and the outer
            // search stops.
            cellPosition = next;
            break;
        }
        if (cellPosition != null) {
            for (final CellPosition cellPosition3 : (List<CellPosition>)list) {
                // Areas are compared by their index, and the pick must not be compared with
                // itself.
                if (cellPosition3.compareWith(cellPosition) != 0 && sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, "area").index == sudokuGrid.regionAt(cellPosition.row, cellPosition.col, "area").index) {
                    return cellPosition;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the region's cells whose grid entry is in noteMode (pencil marks), in region order. context must
     * hold the CandidateBitSet[][] grid, indexed by row and then column.
     */
    public ArrayList getNotedCells(final Region region) {
        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
        for (final CellPosition cellPosition : region.cells) {
            if (((CandidateBitSet[][])context)[cellPosition.row][cellPosition.col].noteMode) {
                list.add(cellPosition);
            }
        }
        return list;
    }
    
    /**
     * Collects the region's cells whose candidate count is above 1 and below limit. For example,
     * limit 4 keeps cells with two or three candidates, and limit 3 keeps only two-candidate
     * cells.
     */
    public ArrayList getCellsWithFewerCandidates(final Region region, final int limit) {
        final CandidateBitSet[][] cells = (CandidateBitSet[][])context;
        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
        for (final CellPosition cellPosition : region.cells) {
            final int row = cellPosition.row;
            final int col = cellPosition.col;
            if (cells[row][col].count() < limit && cells[cellPosition.row][col].count() > 1) {
                list.add(cellPosition);
            }
        }
        return list;
    }
    
    /**
     * Gathers cells with more than one candidate that hold digit n, scanning the regions in the
     * given order. A cell that list.contains already reports as present is not added again.
     */
    public ArrayList getCandidateCells(final int n, final Region... regions) {
        final CandidateBitSet[][] cells = (CandidateBitSet[][])context;
        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
        for (int length = regions.length, i = 0; i < length; ++i) {
            for (final CellPosition cellPosition : regions[i].cells) {
                final int row = cellPosition.row;
                final int col = cellPosition.col;
                if (cells[row][col].count() > 1 && cells[cellPosition.row][col].contains(n) && !list.contains(cellPosition)) {
                    list.add(cellPosition);
                }
            }
        }
        return list;
    }
    
    /**
     * Both filters are rebuilt on each call. The purchases receiver gets the purchases-updated
     * action, and the alternative receiver gets the local purchases-updated and
     * alternative-billing actions.
     */
    public final void toggleReceiver(final boolean receiversEnabled) {
        final IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        final IntentFilter intentFilter2 = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        intentFilter2.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        // The flag is stored before any registration. The alternative receiver is then registered
        // through its own register method on every call, whatever the flag.
        this.receiversEnabled = receiversEnabled;
        ((BillingBroadcastReceiver)alternativeReceiver).register((Context)context, intentFilter2);
        final boolean receiversEnabled2 = this.receiversEnabled;
        final BillingBroadcastReceiver billingBroadcastReceiver = (BillingBroadcastReceiver)purchasesReceiver;
        final Context context = (Context)this.context;
        if (receiversEnabled2) {
            // Holding the receiver's lock keeps the registered check and the registration
            // together, so two callers of this block cannot both register it.
            synchronized (billingBroadcastReceiver) {
                if (!billingBroadcastReceiver.registered) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 2 registers the receiver as exported, 4 as not exported.
                        int n = 4;
                        if (true == billingBroadcastReceiver.exported) {
                            n = 2;
                        }
                        ContextCompat.registerReceiver(context, billingBroadcastReceiver, intentFilter, n);
                    }
                    else {
                        // Below API 33, broadcasters must hold the named permission. The null
                        // handler means callbacks run on the main thread.
                        context.registerReceiver(billingBroadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
                    }
                    billingBroadcastReceiver.registered = true;
                }
            }
        }
        else {
            // With the flag false, the receiver's own register method handles the purchases
            // filter.
            billingBroadcastReceiver.register(context, intentFilter);
        }
    }
    
    /**
     * Wraps the grid entry at row n, column n2 in a new CandidateBitSet, so callers may change the
     * result's fields without touching context.
     */
    public final CandidateBitSet getCandidates(final int n, final int n2) {
        return new CandidateBitSet(((CandidateBitSet[][])context)[n][n2]);
    }
    
    /**
     * Builds a fresh solver over the board's candidate grid and tries hint techniques in a fixed
     * order. It returns the first hint found, with its elapsed time recorded and its steps logged,
     * or null when nothing applies. Placement techniques run only while some cell has an empty
     * candidate set. After them come elimination techniques: restricted pairs, naked pairs and
     * triples, pointing, line pairs, wing chains and three-line groups, with a last fallback to
     * any open cell of two or three candidates.
     */
    public static HintSequence computeHint(Board bd) {
        CandidateBitSet[][] candidates = bd.cells;
        SudokuGrid grid = bd.grid;
        // Uses the no-argument constructor and then fills context and grid directly, which the
        // finder methods need.
        BillingHintSolver he = new BillingHintSolver();
        he.receiversEnabled = false;
        he.context = candidates;
        he.grid = grid;
        // Timing starts before applyMoves, so elapsedMillis covers the whole call.
        long start = System.currentTimeMillis();

        // When applyMoves(true) reports true, a kind 2 hint built from CandidateBitSet(0) with no
        // cells is returned at once, without timing or logging.
        if (bd.applyMoves(true)) {
            return new Hint(2, new CandidateBitSet(0), new CellPosition[0]);
        }

        if (he.receiversEnabled) {
            System.currentTimeMillis();
            return null;
        }

        he.receiversEnabled = true;
        // Fresh collections replace the billing objects for the duration of the search.
        he.pendingCells = new ArrayList();
        he.purchasesReceiver = new ArrayList();
        he.alternativeReceiver = new HashMap();
        // Every cell lands in exactly one bucket. pendingCells takes empty candidate sets.
        // alternativeReceiver keeps a per-digit tally of single-value cells (not noteMode); three
        // such cells holding digit 4 give 4 -> 3. purchasesReceiver takes everything else.
        int size = grid.size;
        Region[] regions = grid.regions;

        // Sort the cells: empty ones, single-candidate ones (counting each digit) and the rest
        for (int r = 0; r < size; ++r) {
            for (int c = 0; c < size; ++c) {
                // The sort works on copies, so the grid itself is not changed here.
                CandidateBitSet cellRow = he.getCandidates(r, c);
                if (cellRow.count() != 0) {
                    // A single candidate that is not a noteMode mark is tallied by its digit. A
                    // single noteMode mark goes to the open list, where later steps can offer it.
                    if (cellRow.count() == 1 && !cellRow.noteMode) {
                        int j = cellRow.nextSetBit(0);
                        if (((HashMap<Integer, Integer>) he.alternativeReceiver).containsKey(j)) {
                            int numR = ((HashMap<Integer, Integer>) he.alternativeReceiver).get(j);
                            ((HashMap<Integer, Integer>) he.alternativeReceiver).put(j, numR + 1);
                        } else {
                            ((HashMap<Integer, Integer>) he.alternativeReceiver).put(j, 1);
                        }
                    } else {
                        ((ArrayList<CellPosition>) he.purchasesReceiver).add(new CellPosition(r, c));
                    }
                } else {
                    ((ArrayList<CellPosition>) he.pendingCells).add(new CellPosition(r, c));
                }
            }
        }

        // Each technique that succeeds stores pendingHint and leaves this block with break. The
        // code after the block then times, logs and returns that hint.
        compareAlternatives:
        {
            // All placement techniques below run only while at least one cell has an empty
            // candidate set.
            if (((ArrayList<CellPosition>) he.pendingCells).size() > 0) {
                // A region where only one digit is missing and one cell is still open
                for (int i = 0; i < regions.length; i++) {
                    // missingDigits starts with every digit below size, and each marked cell
                    // removes its lowest digit. For example, a nine-cell region whose eight marked
                    // cells hold distinct digits leaves a single digit.
                    CandidateBitSet missingDigits = CandidateBitSet.allOf(size);
                    CellPosition emptyCell = null;
                    for (CellPosition cellPosition : regions[i].cells) {
                        CandidateBitSet cand = he.getCandidates(cellPosition.row, cellPosition.col);
                        // A cell whose lowest digit is no longer missing, or that is unmarked,
                        // does not remove anything. The first such cell becomes emptyCell.
                        if (cand.isMarked() && missingDigits.contains(cand.nextSetBit(0))) {
                            missingDigits.remove(cand.nextSetBit(0));
                        } else if (emptyCell == null) {
                            emptyCell = cellPosition;
                        }
                    }
                    // One missing digit plus a candidate cell gives a kind 4 hint naming that cell
                    // and region.
                    if (missingDigits.count() == 1 && emptyCell != null)
                    {
                        Hint hint = new Hint(4, missingDigits, new CellPosition[]{emptyCell});
                        hint.regions = new Region[]{regions[i]};
                        hint.cells = new CellPosition[]{emptyCell};
                        he.pendingHint = hint;
                        break compareAlternatives;
                    }
                }

                // Digits placed most often first: find a region where only one open cell can still take the digit
                for (int c = 8; c > 1; c--) {
                    if (((HashMap<Integer, Integer>) he.alternativeReceiver).containsValue(c)) {
                        // Digits with tally c are taken in HashMap key order, and only while some
                        // cell is empty.
                        for (Integer key : ((HashMap<Integer, Integer>) he.alternativeReceiver).keySet()) {
                            int digit = key;
                            if (((HashMap<Integer, Integer>) he.alternativeReceiver).get(key).equals(c)
                                    && ((ArrayList<CellPosition>) he.pendingCells).size() != 0) {
                                // Drop the regions that already hold the digit
                                ArrayList<Region> unnecessaryRegions = grid.listRegions();
                                // Walking backwards lets remove(i3) work without shifting regions
                                // not yet visited. The break stops after the first match, so each
                                // region is removed at most once.
                                for (int i3 = unnecessaryRegions.size() - 1; i3 >= 0; i3--) {
                                    for (CellPosition cellPosition : unnecessaryRegions.get(i3).cells) {
                                        if (candidates[cellPosition.row][cellPosition.col].isMarked() &&
                                                candidates[cellPosition.row][cellPosition.col].nextSetBit(0) == digit) {
                                            unnecessaryRegions.remove(i3);
                                            break;
                                        }
                                    }
                                }
                                // For each region still lacking the digit, counts the unmarked
                                // cells whose row and column hold no marked cell with the digit.
                                // linkedRegions and linkedCells record the lines and marked cells
                                // that block the other cells.
                                for (Region region : unnecessaryRegions) {
                                    ArrayList<CellPosition> candidatePositions = new ArrayList<>();
                                    Set<Region> linkedRegions = new HashSet<Region>();
                                    ArrayList<CellPosition> linkedCells = new ArrayList<>();

                                    for (CellPosition position : region.cells) {
                                        // Only unmarked cells are tested. A row match already
                                        // blocks the cell, so the column is checked only when the
                                        // row gave none.
                                        if (!candidates[position.row][position.col].isMarked()) {
                                            boolean isRemovable = true;

                                            // Is the digit already fixed in this cell's row?
                                            Region regionToCheck = grid.regionAt(position.row, position.col, "row");
                                            CellPosition[] cellsToCheck = regionToCheck.cells;
                                            for (CellPosition cell : cellsToCheck) {
                                                CandidateBitSet cand = candidates[cell.row][cell.col];
                                                if (cand.isMarked() && cand.contains(digit)) {
                                                    linkedRegions.add(regionToCheck);
                                                    linkedCells.add(cell);
                                                    isRemovable = false;
                                                }
                                            }

                                            // Otherwise, is it fixed in this cell's column?
                                            if (isRemovable) {
                                                regionToCheck = grid.regionAt(position.row, position.col, "col");
                                                for (CellPosition cellPosition : regionToCheck.cells) {
                                                    CandidateBitSet cand = candidates[cellPosition.row][cellPosition.col];
                                                    if (cand.isMarked() && cand.contains(digit)) {
                                                        linkedRegions.add(regionToCheck);
                                                        linkedCells.add(cellPosition);
                                                        isRemovable = false;
                                                    }
                                                }
                                            }

                                            // The digit may still go into this cell
                                            if (isRemovable) {
                                                candidatePositions.add(position);
                                                // Once a second possible cell appears the region
                                                // cannot give a single cell, so its scan stops
                                                // early.
                                                if (candidatePositions.size() > 1) {
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Exactly one possible cell gives a kind 3 hint, with the
                                    // blocking lines as crossRegions and the blocking marked cells
                                    // as cells.
                                    if (candidatePositions.size() == 1) {
                                        CandidateBitSet cand = new CandidateBitSet();
                                        cand.add(digit);
                                        CellPosition[] cellPositions = new CellPosition[1];
                                        cellPositions[0] = candidatePositions.get(0);
                                        Hint hint = new Hint(3, cand, cellPositions);
                                        hint.crossRegions = linkedRegions.toArray(new Region[0]);
                                        hint.cells = linkedCells.toArray(new CellPosition[0]);
                                        hint.regions = new Region[]{region};
                                        he.pendingHint = hint;
                                        break compareAlternatives;
                                    }
                                }
                            }
                        }
                    }
                }

                // Empty cells are checked before open ones, each for a lone noteMode mark or a
                // single digit left unmarked around it.
                ArrayList<CellPosition> merging = new ArrayList<>();
                merging.addAll((ArrayList<CellPosition>) he.pendingCells);
                merging.addAll((ArrayList<CellPosition>) he.purchasesReceiver);

                for (CellPosition position : merging) {
                    int posRow = position.row;
                    int c = position.col;
                    CandidateBitSet ret = he.getCandidates(posRow, c);
                    // A single pencil mark has its noteMode cleared before it is offered
                    // as a type 6 hint.
                    if (ret.count() == 1 && ret.noteMode) {
                        ret.noteMode = false;
                        he.pendingHint = new Hint(6, ret, new CellPosition[]{position});
                        break compareAlternatives;
                    } else {
                        // Starts from every digit and removes the digit of each marked cell in the
                        // cell's row, column and area. For example, if those regions together hold
                        // marked cells with every digit but d, cand ends holding only d and gives
                        // a kind 5 hint.
                        Region[] regionsToCheck = grid.regionsAt(position.row, c);

                        CandidateBitSet cand = CandidateBitSet.allOf(size);

                        // Take out all the numbers from the regions, leaving only the bit of interest
                        for (Region region : regionsToCheck) {
                            for (CellPosition cp : region.cells) {
                                CandidateBitSet cand2 = candidates[cp.row][cp.col];

                                if (cand2.isMarked() && cand.contains(cand2.nextSetBit(0))) {
                                    cand.remove(cand2.nextSetBit(0));
                                }
                            }
                        }

                        // Exactly one digit left gives a kind 5 hint, listing all regions through
                        // the cell.
                        if (cand.count() == 1) {
                            Hint hint = new Hint(5, cand, new CellPosition[]{position});
                            hint.regions = regionsToCheck;
                            hint.cells = new CellPosition[]{position};
                            he.pendingHint = hint;
                            break compareAlternatives;
                        }
                    }
                }

                // A digit that fits only one cell of a region
                for (Region region : regions) {
                    // c runs over the digit indexes 0 to size-1.
                    for (int c = 0; c < size; c++) {
                        CellPosition ret = null;
                        int countftw = 0;

                        // countftw counts the cells that allow digit c. The value 10 is a sentinel
                        // above 1 that drops the digit for this region. It is set when a cell is
                        // empty, or when a cell for which isMarked() holds contains c.
                        for (CellPosition cp : region.cells) {
                            CandidateBitSet cand1 = he.getCandidates(cp.row, cp.col);
                            if (cand1.contains(c)) {
                                if (!cand1.isMarked()) {
                                    countftw++;
                                    ret = cp;
                                    continue;
                                }
                            } else if (cand1.count() != 0) {
                                continue;
                            }
                            // Give up on this digit for the region
                            countftw = 10;
                            break;
                        }

                        // Exactly one unmarked cell allows c, and no region cell was empty or had
                        // c marked, so a kind 11 hint names that cell and region.
                        if (countftw == 1) {
                            CandidateBitSet cand = new CandidateBitSet();
                            cand.add(c);
                            CellPosition[] cellPositions = new CellPosition[1];
                            cellPositions[0] = ret;

                            Hint hint = new Hint(11, cand, cellPositions);
                            hint.regions = new Region[]{region};
                            hint.cells = new CellPosition[]{ret};
                            he.pendingHint = hint;
                            break compareAlternatives;
                        }
                    }
                }

                // For each region, cand ends with the digits not yet marked there, and
                // cellWithMaxLeft with its unmarked cells.
                for (Region region : regions) {
                    CandidateBitSet cand = CandidateBitSet.allOf(size);
                    ArrayList<CellPosition> cellWithMaxLeft = new ArrayList<>();
                    CellPosition[] cps = region.cells;
                    String type = region.type;

                    // Digits still missing from the region, and the region's open cells
                    for (CellPosition cpp : cps) {
                        CandidateBitSet cand1 = he.getCandidates(cpp.row, cpp.col);

                        // containsAll guards removeAll, so a marked cell whose digit is already
                        // gone from cand leaves it unchanged.
                        if (cand1.isMarked() && cand.containsAll(cand1)) {
                            cand.removeAll(cand1);
                        } else if (!cand1.isMarked()) {
                            cellWithMaxLeft.add(cpp);
                        }
                    }

                    // For each missing digit, rule out open cells that see the digit through another region
                    for (int i = cand.nextSetBit(0); i != -1; i++, i = cand.nextSetBit(i)) {
                        // The i++ before nextSetBit moves past the current digit; -1 ends the
                        // loop. bestCandidate starts with every open cell and loses each one ruled
                        // out.
                        ArrayList<CellPosition> bestCandidate = new ArrayList<>(cellWithMaxLeft);
                        ArrayList<Region> relevantRegions = new ArrayList<>();
                        ArrayList<CellPosition> linkedCells = new ArrayList<>();

                        // Each open cell is checked against the two region types other than the
                        // region's own, in a fixed order. For areas the column comes before the
                        // row, for columns the area before the row, and for rows the area before
                        // the column. The first region where findCellWithCandidate finds digit i
                        // rules the cell out.
                        for (CellPosition cp : cellWithMaxLeft) {
                            Region rgA = grid.regionAt(cp.row, cp.col, "area");
                            Region rgB = grid.regionAt(cp.row, cp.col, "col");
                            Region rgC = grid.regionAt(cp.row, cp.col, "row");

                            if (type.equalsIgnoreCase("area")) {
                                CellPosition lcp = he.findCellWithCandidate(rgB, i);

                                if (lcp != null) {
                                    bestCandidate.remove(cp);
                                    relevantRegions.add(rgB);
                                    linkedCells.add(lcp);
                                } else {
                                    lcp = he.findCellWithCandidate(rgC, i);

                                    if (lcp != null) {
                                        bestCandidate.remove(cp);
                                        relevantRegions.add(rgC);
                                        linkedCells.add(lcp);
                                    }
                                }
                            } else if (type.equalsIgnoreCase("col")) {
                                CellPosition lcp = he.findCellWithCandidate(rgA, i);

                                if (lcp != null) {
                                    bestCandidate.remove(cp);
                                    relevantRegions.add(rgA);
                                    linkedCells.add(lcp);
                                } else {
                                    lcp = he.findCellWithCandidate(rgC, i);

                                    if (lcp != null) {
                                        bestCandidate.remove(cp);
                                        relevantRegions.add(rgC);
                                        linkedCells.add(lcp);
                                    }
                                }
                            } else if (type.equalsIgnoreCase("row")) {
                                CellPosition lcp = he.findCellWithCandidate(rgA, i);

                                if (lcp != null) {
                                    bestCandidate.remove(cp);
                                    relevantRegions.add(rgA);
                                    linkedCells.add(lcp);
                                } else {
                                    lcp = he.findCellWithCandidate(rgB, i);

                                    if (lcp != null) {
                                        bestCandidate.remove(cp);
                                        relevantRegions.add(rgB);
                                        linkedCells.add(lcp);
                                    }
                                }
                            }
                        }
                        // A single surviving open cell gives a kind 9 hint, carrying the ruling
                        // regions and the cells found in them.
                        if (bestCandidate.size() == 1) {
                            CandidateBitSet cand2 = new CandidateBitSet();
                            cand2.add(i);
                            Hint hint = new Hint(9, cand2, new CellPosition[]{bestCandidate.get(0)});
                            hint.crossRegions = relevantRegions.toArray(new Region[0]);
                            hint.cells = linkedCells.toArray(new CellPosition[0]);
                            hint.regions = new Region[]{region};
                            he.pendingHint = hint;
                            break compareAlternatives;
                        }
                    }
                }

                // pendingCells is non-empty inside this block, so findHint returns true here, with
                // at least its kind 13 hint. The elimination techniques below therefore run only
                // when no cell has an empty candidate set.
                if (he.findHint())
                {
                    break compareAlternatives;
                }
            }

            // With no open cells left there is nothing to hint, and null is returned.
            if (((ArrayList<CellPosition>) he.purchasesReceiver).size() <= 0) {
                System.currentTimeMillis();
                return null;
            }

            // pendingCells is empty at this point, so findHint can only produce kind 6 or kind 14
            // hints from open cells.
            if (!he.findHint()) {

                // Finding Restricted Pairs
                for (Region region : regions) {
                    ArrayList<CellPosition> scps = he.getNotedCells(region);
                    ArrayList<CellPosition> intersections = new ArrayList<>();
                    ArrayList<Integer> numList = new ArrayList<>();
                    // security starts with every digit below size and, through the loop below,
                    // keeps only those found in exactly two noted cells.
                    CandidateBitSet security = CandidateBitSet.allOf(size);

                    // Keep only the digits that appear in exactly two cells
                    for (int j = 0; j < size; j++) {
                        // numList and security stay in step. Each digit is appended and then
                        // removed again unless exactly two cells from getNotedCells contain it.
                        // For example, a digit found in three such cells is dropped from both.
                        numList.add(j);

                        int count = 0;
                        for (CellPosition scp : scps) {
                            CandidateBitSet intersectComparator = candidates[scp.row][scp.col];
                            if (intersectComparator.contains(j)) {
                                count++;
                            }
                        }

                        if (count != 2) {
                            security.remove(j);
                            numList.remove(numList.size() - 1);
                        }
                    }

                    // Utilising whether the region has restricted pairs within
                    if (numList.size() > 2) {
                        // With more than two such digits, each one in turn is left out of
                        // localIntersection. The noted cells holding all the other digits are then
                        // collected.
                        for (int i = 0; i < numList.size(); i++) {
                            CandidateBitSet localIntersection = new CandidateBitSet(security);

                            localIntersection.remove(numList.get(i));

                            intersections.clear();
                            for (CellPosition scp : scps) {
                                CandidateBitSet intersectComparator = he.getCandidates(scp.row, scp.col);

                                boolean valid = true;
                                // p++ followed by nextSetBit(p) steps to the next digit in
                                // ascending order.
                                for (int p = localIntersection.nextSetBit(0); p != -1; p++, p = localIntersection.nextSetBit(p)) {
                                    if (!intersectComparator.contains(p)) {
                                        valid = false;
                                        break;
                                    }
                                }

                                if (valid) {
                                    intersections.add(scp);
                                }
                            }

                            // A kind 10 hint needs exactly two cells holding all the digits, with
                            // at least one of them having more than two candidates.
                            if (intersections.size() == 2 &&
                                    (he.getCandidates(intersections.get(0).row, intersections.get(0).col).count() > 2 ||
                                            he.getCandidates(intersections.get(1).row, intersections.get(1).col).count() > 2)) {

                                CellPosition[] cellPositions = intersections.toArray(new CellPosition[0]);
                                Hint hint = new Hint(10, localIntersection, cellPositions);
                                hint.regions = new Region[]{region};
                                hint.cells = cellPositions;
                                he.pendingHint = hint;
                                break compareAlternatives;
                            }
                        }
                    } else if (numList.size() == 2) {
                        // With exactly two digits, the noted cells holding both are collected
                        // against security directly.
                        for (CellPosition scp : scps) {
                            CandidateBitSet intersectComparator = he.getCandidates(scp.row, scp.col);

                            boolean valid = true;
                            for (int p = security.nextSetBit(0); p != -1; p++, p = security.nextSetBit(p)) {
                                if (!intersectComparator.contains(p)) {
                                    valid = false;
                                    break;
                                }
                            }

                            if (valid) {
                                intersections.add(scp);
                            }
                        }

                        if (intersections.size() == 2 &&
                                (he.getCandidates(intersections.get(0).row, intersections.get(0).col).count() > 2 ||
                                        he.getCandidates(intersections.get(1).row, intersections.get(1).col).count() > 2)) {

                            CellPosition[] cellPositions = intersections.toArray(new CellPosition[0]);
                            // Here the hint's digit set is security itself, not a reduced copy.
                            Hint hint = new Hint(10, security, cellPositions);
                            hint.regions = new Region[]{region};
                            hint.cells = cellPositions;
                            he.pendingHint = hint;

                            break compareAlternatives;
                        }
                    }
                }

                // Finding Naked Pairs
                for (Region region : regions) {
                    for (CellPosition p0 : region.cells) {
                        CandidateBitSet cand0 = he.getCandidates(p0.row, p0.col);
                        int digitSize = cand0.count();
                        // Only two-candidate cells start a pair. A cell with identical bits joins
                        // restrictedMax. A cell holding both digits and more than one candidate
                        // becomes a target.
                        if (digitSize == 2) {
                            ArrayList<CellPosition> restrictedMax = new ArrayList<>();
                            ArrayList<CellPosition> otherCells = new ArrayList<>();

                            restrictedMax.add(p0);
                            for (CellPosition p1 : region.cells) {
                                if (!restrictedMax.contains(p1)) {
                                    CandidateBitSet cand1 = candidates[p1.row][p1.col];
                                    if (cand1.bits == cand0.bits) {
                                        restrictedMax.add(p1);
                                    } else if (cand1.containsAll(cand0) && cand1.count() > 1) {
                                        otherCells.add(p1);
                                    }
                                }
                            }
                            // restrictedMax.size() equal to 2 means exactly one other cell shares
                            // the pair. otherCells lists other cells that still hold both digits and so
                            // lose them, giving type 7.
                            if (restrictedMax.size() == digitSize && otherCells.size() > 0) {
                                // The hint's digit set is the grid entry of the first pair cell,
                                // not a copy.
                                CandidateBitSet restrictedBitSet = candidates[restrictedMax.get(0).row][restrictedMax.get(0).col];
                                CellPosition[] cellPositions = otherCells.toArray(new CellPosition[0]);
                                Hint hint = new Hint(7, restrictedBitSet, cellPositions);
                                hint.crossRegions = new Region[]{region};
                                hint.regions = new Region[]{region};
                                hint.cells = restrictedMax.toArray(new CellPosition[0]);
                                he.pendingHint = hint;
                                break compareAlternatives;
                            }
                        }
                    }
                }

                // Finding Naked Triples
                for (Region region : regions) {
                    ArrayList<CellPosition> restrictedMax = he.getCellsWithFewerCandidates(region, 4);
                    ArrayList<CellPosition> otherCells = he.getNotedCells(region);

                    // Needs at least three cells from getCellsWithFewerCandidates(region, 4) and at least
                    // four from getNotedCells, so there is a fourth cell to clear.
                    if (restrictedMax.size() >= 3 && otherCells.size() >= 4) {
                        // triple is rotated like the other queues, giving ordered triples of
                        // distinct cells. A pair whose union already exceeds three digits is put
                        // back without trying a third cell. Example: {1,2}, {2,3} and {1,3} union
                        // to {1,2,3}, count 3, so other noted cells holding all three digits
                        // become kind 8 targets.
                        ArrayList<CellPosition> triple = new ArrayList<>(restrictedMax);
                        CandidateBitSet c1;
                        CandidateBitSet c2;
                        CandidateBitSet digit;
                        CellPosition p1;
                        CellPosition p2;
                        CellPosition p3;

                        // The list works as a queue: take from the front, put back at the end
                        for (int i2 = 0; i2 < triple.size(); i2++) {

                            // Peeking leftmost cells
                            p1 = triple.get(0);
                            triple.remove(0);
                            digit = he.getCandidates(p1.row, p1.col);

                            for (int i3 = 0; i3 < triple.size(); i3++) {
                                p2 = triple.get(0);
                                triple.remove(0);

                                // Combine two candidates
                                c2 = candidates[p2.row][p2.col];
                                digit = he.getCandidates(p1.row, p1.col);
                                // digit is rebuilt from a fresh copy of p1 here and again below,
                                // so the union from one pair or triple does not carry over to the
                                // next.
                                digit.bits = c2.bits | digit.bits;

                                // More than 3 digits: put it back in the queue
                                if (digit.count() > 3) {
                                    triple.add(p2);
                                } else {
                                    for (int i4 = 0; i4 < triple.size(); i4++) {

                                        // Peeking leftmost cells
                                        p3 = triple.get(0);
                                        triple.remove(0);
                                        c1 = candidates[p3.row][p3.col];

                                        // Combine another candidate
                                        digit = he.getCandidates(p1.row, p1.col);
                                        digit.bits = c1.bits | c2.bits | digit.bits;

                                        // A union of more than three digits puts p3 back and tries
                                        // the next third cell.
                                        if (digit.count() > 3) {
                                            triple.add(p3);
                                            continue;
                                        }

                                        // Only a union of exactly three digits is used. A smaller
                                        // union falls through and p3 is put back.
                                        if (digit.count() == 3) {
                                            otherCells.remove(p1);
                                            otherCells.remove(p2);
                                            otherCells.remove(p3);

                                            ArrayList<CellPosition> cellPanelUncleared = new ArrayList<>();

                                            for (CellPosition p : otherCells) {
                                                CandidateBitSet candLeftOut = candidates[p.row][p.col];

                                                // Targets are the remaining noted cells whose
                                                // candidates hold all three digits.
                                                if (candLeftOut.containsAll(digit)) {
                                                    cellPanelUncleared.add(p);
                                                }
                                            }

                                            if (cellPanelUncleared.size() > 0) {
                                                CellPosition[] cellPositions = cellPanelUncleared.toArray(new CellPosition[0]);
                                                Hint hint
                                                        = new Hint(8, digit, cellPositions);
                                                hint.regions = new Region[]{region};
                                                // The three triple cells become the hint's cells,
                                                // and the targets its positions.
                                                hint.cells = new CellPosition[]{p1, p2, p3};
                                                he.pendingHint = hint;
                                                break compareAlternatives;
                                            }
                                        }

                                        triple.add(p3);
                                    }

                                    triple.add(p2);
                                }
                            }

                            triple.add(p1);
                        }
                    }
                }

                // Processing Pointing Multiples
                ArrayList<Region> allRegions = grid.listRegions();

                for (Region region : allRegions) {
                    // Scans each region's noted cells digit by digit. pointer is created once per
                    // region, not once per digit.
                    ArrayList<CellPosition> cellPanel = he.getNotedCells(region);
                    ArrayList<CellPosition> pointer = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        ArrayList<CellPosition> digitCells = new ArrayList<>();

                        // digitCells holds the noted cells of this region that contain digit i.
                        for (CellPosition noteCell : cellPanel) {
                            CandidateBitSet cand = candidates[noteCell.row][noteCell.col];
                            if (cand.contains(i)) {
                                digitCells.add(noteCell);
                            }
                        }

                        if (digitCells.size() > 1) {
                            // The line shared by all cells holding the digit: "col", "row", or none ("")
                            String lineType = "col";
                            int standardCol = -1;
                            for (CellPosition point : digitCells) {
                                if (standardCol == -1) {
                                    standardCol = point.col;
                                } else if (standardCol != point.col) {
                                    lineType = "row";
                                    int standardRow = -1;
                                    for (CellPosition point2 : digitCells) {
                                        if (standardRow == -1) {
                                            standardRow = point2.row;
                                        } else if (standardRow != point2.row) {
                                            lineType = "";
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }

                            // length() > 1 holds for "col" and "row" but not for "". Other noted
                            // cells of that line that hold i become kind 15 targets, with this
                            // region as the hint region and the line as the cross region.
                            if (lineType.length() > 1) {
                                // The digit can be removed from the rest of that line
                                Region line = grid.regionAt(digitCells.get(0).row, digitCells.get(0).col, lineType);
                                ArrayList<CellPosition> lineCells = he.getNotedCells(line);
                                lineCells.removeAll(digitCells);
                                if (lineCells.size() > 0) {
                                    for (CellPosition cp : lineCells) {
                                        if (candidates[cp.row][cp.col].contains(i)) {
                                            pointer.add(cp);
                                        }
                                    }
                                    if (pointer.size() > 0) {
                                        CandidateBitSet cand = new CandidateBitSet();
                                        cand.add(i);
                                        CellPosition[] cellPositions = pointer.toArray(new CellPosition[0]);
                                        Hint hint = new Hint(15, cand, cellPositions);
                                        hint.regions = new Region[]{region};
                                        hint.cells = digitCells.toArray(new CellPosition[0]);
                                        hint.crossRegions = new Region[]{line};
                                        he.pendingHint = hint;
                                        break compareAlternatives;
                                    }
                                }
                                // When the digit's cells share a line, the reverse check below is
                                // skipped for this digit, whether or not a hint was produced.
                                continue;
                            }

                            // Look for a row or column whose cells holding the digit all lie in this region
                            for (CellPosition point : digitCells) {
                                ArrayList<CellPosition> lineCells = new ArrayList<>();
                                // The row through the cell is tried first. If it holds digit i in
                                // a cell outside digitCells, the column is tried instead.
                                Region line = grid.regionAt(point.row, point.col, "row");
                                boolean outside = false;
                                for (CellPosition cp : line.cells) {
                                    if (candidates[cp.row][cp.col].contains(i)) {
                                        if (!digitCells.contains(cp)) {
                                            outside = true;
                                            break;
                                        }
                                        lineCells.add(cp);
                                    }
                                }

                                if (outside) {
                                    lineCells.clear();
                                    line = grid.regionAt(point.row, point.col, "col");
                                    outside = false;
                                    for (CellPosition cp : line.cells) {
                                        if (candidates[cp.row][cp.col].contains(i)) {
                                            if (!digitCells.contains(cp)) {
                                                outside = true;
                                                break;
                                            }
                                            lineCells.add(cp);
                                        }
                                    }
                                }

                                // lineCells being smaller than digitCells means some of the region's
                                // cells lie off the line and can be cleared.
                                if (!outside && lineCells.size() < digitCells.size()) {
                                    CandidateBitSet cand = new CandidateBitSet();
                                    cand.add(i);
                                    // digitCells is trimmed to the cells off the line, which
                                    // become the targets. lineCells become the hint cells, and the
                                    // line becomes the hint region.
                                    digitCells.removeAll(lineCells);
                                    CellPosition[] cellPositions = digitCells.toArray(new CellPosition[0]);
                                    Hint hint = new Hint(15, cand, cellPositions);
                                    hint.crossRegions = new Region[]{region};
                                    hint.cells = lineCells.toArray(new CellPosition[0]);
                                    hint.regions = new Region[]{line};
                                    he.pendingHint = hint;
                                    break compareAlternatives;
                                }
                            }
                        }
                    }
                }

                // The line-pair technique runs on rows, then columns. Only when both find nothing
                // does the chain search run.
                if (!he.findPairHint("row")) {
                    if (!he.findPairHint("col")) {
                        // Chains of a pivot cell and two wing cells
                        for (Region region : grid.listRegions()) {
                            for (CellPosition cp : region.cells) {
                                CandidateBitSet cand0 = he.getCandidates(cp.row, cp.col);

                                if (cand0.count() != 2 && cand0.count() != 3) {
                                    continue;
                                }

                                Region[] pivotRegions = grid.regionsAt(cp.row, cp.col);

                                // Wing candidates are cells with exactly two candidates (limit 3)
                                // in any region through the pivot, minus the pivot itself.
                                HashSet<CellPosition> wingCells = new HashSet<>();
                                for (Region region3 : pivotRegions) {
                                    wingCells.addAll(he.getCellsWithFewerCandidates(region3, 3));
                                }

                                wingCells.remove(cp);

                                ArrayList<CellPosition> wingCellList = new ArrayList<>(wingCells);
                                // stack is rotated like the other queues, giving ordered pairs of
                                // distinct wing cells.
                                ArrayList<CellPosition> stack = new ArrayList<>(wingCellList);

                                for (int i = 0; i < stack.size(); i++) {
                                    CellPosition p0 = stack.get(0);
                                    stack.remove(0);
                                    int p0Col = p0.col;
                                    int p0Row = p0.row;
                                    CandidateBitSet cand1 = candidates[p0Row][p0Col];

                                    // The first wing must share a digit with the pivot and differ
                                    // from it.
                                    if ((cand0.bits & cand1.bits) != 0 && cand0.bits != cand1.bits) {
                                        for (int j = 0; j < stack.size(); j++) {
                                            CellPosition p1 = stack.get(0);
                                            stack.remove(0);
                                            int p1Row = p1.row;
                                            int p1Col = p1.col;

                                            // The second wing must share no row, column or area
                                            // with the first. Areas are compared by reference.
                                            if (p0Row != p1Row && p0Col != p1Col &&
                                                    grid.regionAt(p1Row, p1Col, "area") != grid.regionAt(p0Row, p0Col, "area")) {
                                                CandidateBitSet cand2 = candidates[p1Row][p1Col];
                                                // The second wing must share a digit with both the
                                                // pivot and the first wing, and differ from each of
                                                // them.
                                                if ((cand2.bits & cand0.bits) != 0 && (cand2.bits & cand1.bits) != 0) {
                                                    int bits0 = cand0.bits;
                                                    int bits2 = cand2.bits;
                                                    if (bits0 != bits2 && cand1.bits != bits2) {
                                                        // cand3 is the union of both wings minus the pivot's
                                                        // digits. Example: pivot {1,2} with wings {1,3} and
                                                        // {2,3} gives {1,2,3} minus {1,2} = {3}.
                                                        CandidateBitSet cand3 = new CandidateBitSet();
                                                        cand3.bits |= bits2;
                                                        cand3.bits |= cand1.bits;
                                                        cand3.removeAll(cand0);

                                                        // With a two-digit pivot, the wings leave exactly
                                                        // one digit outside the pivot. noteMode cells
                                                        // in a region of the first wing that also share a
                                                        // region with the second wing lose that digit.
                                                        if (cand3.count() == 1 && cand0.count() == 2) {
                                                            HashSet<CellPosition> eliminated = new HashSet<>();
                                                            Region[] p0Regions = grid.regionsAt(p0Row, p0Col);
                                                            Region[] p1Regions = grid.regionsAt(p1Row, p1Col);

                                                            for (Region region3 : p0Regions) {
                                                                for (CellPosition cp2 : region3.cells) {
                                                                    CandidateBitSet cand4 = candidates[cp2.row][cp2.col];
                                                                    if (cand4.noteMode && cand4.containsAll(cand3)) {
                                                                        boolean seesSecondWing = false;
                                                                        for (Region region2 : p1Regions) {
                                                                            seesSecondWing = Arrays.asList(grid.regionsAt(cp2.row, cp2.col)).contains(region2);
                                                                            if (seesSecondWing) break;
                                                                        }
                                                                        if (seesSecondWing) {
                                                                            eliminated.add(cp2);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // Without at least one target the search keeps
                                                            // rotating through the wings.
                                                            if (eliminated.size() > 0) {
                                                                CellPosition[] cellPositions = eliminated.toArray(new CellPosition[0]);
                                                                // No kind is set here, unlike the three-digit branch
                                                                // below, which sets 20. extra carries the pivot's
                                                                // digits, and chainCells the two wings.
                                                                ChainHint hint = new ChainHint(cand3, cellPositions);
                                                                hint.chainCells = new CellPosition[]{p0, p1};
                                                                hint.startCell = cp;
                                                                hint.extra = cand0;
                                                                he.pendingHint = hint;
                                                                break compareAlternatives;
                                                            }
                                                        } else if (cand3.count() == 0 && cand0.count() == 3) {
                                                            // The digit shared by all three cells
                                                            for (int d = 0; d < size; d++) {
                                                                if (cand0.contains(d) && cand1.contains(d) && cand2.contains(d)) {
                                                                    cand3.add(d);
                                                                    break;
                                                                }
                                                            }

                                                            // Only the lowest digit common to all three cells is
                                                            // used. Targets must be noteMode cells holding it,
                                                            // in a region of the first wing, and the second wing
                                                            // must lie in as many regions as the pivot.
                                                            HashSet<CellPosition> eliminated = new HashSet<>();
                                                            Region[] p0Regions = grid.regionsAt(p0Row, p0Col);
                                                            Region[] p1Regions = grid.regionsAt(p1Row, p1Col);

                                                            for (Region region3 : p0Regions) {
                                                                for (CellPosition cp2 : region3.cells) {
                                                                    // The pivot itself is never a target.
                                                                    int compared = cp2.compareWith(cp);
                                                                    if (compared != 0) {
                                                                        CandidateBitSet cand4 = candidates[cp2.row][cp2.col];
                                                                        if (cand4.noteMode && cand4.containsAll(cand3)
                                                                                && p1Regions.length == pivotRegions.length) {
                                                                            boolean sharesRegions = false;
                                                                            // For the k-th region of the second wing, the target
                                                                            // must lie in it and also in the pivot's k-th
                                                                            // region. The loop stops at the first k where both
                                                                            // hold.
                                                                            for (int k = 0; k < p1Regions.length; k++) {
                                                                                if (Arrays.asList(grid.regionsAt(cp2.row, cp2.col)).contains(p1Regions[k])) {
                                                                                    sharesRegions = Arrays.asList(grid.regionsAt(cp2.row, cp2.col)).contains(pivotRegions[k]);
                                                                                } else {
                                                                                    sharesRegions = false;
                                                                                }
                                                                                if (sharesRegions) break;
                                                                            }
                                                                            if (sharesRegions) {
                                                                                eliminated.add(cp2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            if (eliminated.size() > 0) {
                                                                CellPosition[] cellPositions = eliminated.toArray(new CellPosition[0]);
                                                                ChainHint hint = new ChainHint(cand3, cellPositions);
                                                                hint.chainCells = new CellPosition[]{p0, p1};
                                                                hint.startCell = cp;
                                                                hint.extra = cand0;
                                                                hint.kind = 20;
                                                                he.pendingHint = hint;
                                                                break compareAlternatives;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            stack.add(p1);
                                        }
                                    }
                                    // Putting p0 back at the end restores the stack for the next
                                    // rotation.
                                    stack.add(p0);
                                }
                            }
                        }

                        // Three-line groups are tried on rows, then columns, before the fallback.
                        if (!he.findHiddenGroupHint("row")) {
                            if (!he.findHiddenGroupHint("col")) {

                                // Fall back to the first unsolved cell with two or three candidates
                                boolean foundDDHND = false;
                                for (CellPosition cp : (ArrayList<CellPosition>) he.purchasesReceiver) {
                                    CandidateBitSet ret = he.getCandidates(cp.row, cp.col);

                                    if (ret.count() == 2 || ret.count() == 3) {
                                        CellPosition[] cellPositions = new CellPosition[1];
                                        cellPositions[0] = cp;
                                        // The first open cell in list order with two or three
                                        // candidates gives a kind 1 hint carrying all its
                                        // candidates.
                                        Hint ndh = new Hint(1, ret, cellPositions);
                                        ndh.cells = new CellPosition[]{cp};
                                        he.pendingHint = ndh;
                                        foundDDHND = true;
                                        break;
                                    }
                                }

                                // No cell qualifies, so null is returned without a hint.
                                if (!foundDDHND) {
                                    System.currentTimeMillis();
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The flag is cleared only on this path. pendingHint is cast to HintSequence, so each hint
        // stored above is used as one.
        he.receiversEnabled = false;
        HintSequence sol = (HintSequence) he.pendingHint;
        // elapsedMillis is measured from start, which was taken before applyMoves.
        sol.elapsedMillis = System.currentTimeMillis() - start;
        HintLogger.record(sol.steps);
        return sol;
    }

    /**
     * Leaves every field null and receiversEnabled false, for computeHint to fill in.
     */
    public BillingHintSolver() {
    }
}
