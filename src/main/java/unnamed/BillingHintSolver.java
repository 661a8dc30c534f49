package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Combines Play Billing broadcast receivers with a candidate-based hint search. Each method casts
 * the shared Object fields to the types it needs, so a method only applies while the fields hold
 * those types.
 */
public final class BillingHintSolver
{
    // The fields serve both the billing receivers and the hint solver:
    // context also holds the candidate grid, grid the listener, and so on.
    public Object alternativeReceiver;
    public Object context;
    public Object purchasesReceiver;
    public Object grid;
    public Object pendingCells;
    public Object pendingHint;
    public boolean receiversEnabled;
    
    /**
     * Stores the listeners and the handler in grid, pendingHint and pendingCells. The hint methods
     * read these same fields as a SudokuGrid, a Hint and a cell list.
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
     * Counts how many cells of all given lists fall on each column when s is "col", and on each
     * row for any other s. Two lists pass when exactly one line holds exactly two cells. Three
     * lists pass when at most four distinct lines are used and exactly three of them hold two
     * cells. Any other list count fails. Example with "col": {(1,2),(1,5)} and {(4,2),(4,7)} give
     * column 2 twice and columns 5 and 7 once, so the two lists pass.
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
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (final Integer n : hashMap.keySet()) {
            // Only a null check; the keys come from Integer.valueOf and are never null.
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
                // Three lists spread over five or more lines fail before the pair count is
                // checked.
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
     * First checks each cell in the list held by purchasesReceiver. A cell with a single candidate
     * gives a Hint(6). Otherwise, the first region of that cell that contains a cell holding one
     * of its candidates gives a Hint(14). If no listed cell qualifies, it falls back to one hint
     * over all pending cells. Returns true exactly when pendingHint was replaced.
     */
    public final boolean findHint() {
        if (((ArrayList<CellPosition>) purchasesReceiver).size() > 0) {
            final ArrayList<CellPosition> list = (ArrayList)purchasesReceiver;
            for (int i = 0, size = list.size(); i < size; ++i) {
                final CellPosition cellPosition = list.get(i);
                final int b = cellPosition.row;
                final int c = cellPosition.col;
                final CandidateBitSet candidates = getCandidates(b, c);
                final Region[] b2 = ((SudokuGrid)grid).regionsAt(cellPosition.row, c);
                if (candidates.count() == 1) {
                    final CandidateBitSet set = candidates;
                    // The hint receives this set with solved cleared.
                    set.solved = false;
                    pendingHint = new Hint(6, set, cellPosition);
                    return true;
                }
                for (final Region a : b2) {
                    // nextSetBit walks the candidate digits in ascending order until it returns
                    // -1.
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
        // Reached only when no listed cell produced a hint. This hint carries every pending cell
        // and no candidate set.
        if (((ArrayList)pendingCells).size() > 0) {
            pendingHint = new Hint(13, null, ((ArrayList<CellPosition>)pendingCells).toArray(new CellPosition[0]));
            return true;
        }
        return false;
    }
    
    /**
     * For each digit i below the grid size, it looks for three lines in direction s (rows for
     * "row", columns otherwise) that each hold the digit in two or three unsolved cells and
     * together pass isValidGroup on the cross direction. The hint then lists other cells on the
     * cross lines that still hold the digit. This needs at least seven candidate cells and three
     * qualifying lines.
     */
    public final boolean findHiddenGroupHint(final String s) {
        final SudokuGrid sudokuGrid = (SudokuGrid)grid;
        for (int i = 0; i < sudokuGrid.size; ++i) {
            // Every region is scanned. getCandidateCells drops the duplicates that overlapping
            // rows, columns and areas would otherwise add.
            final ArrayList<CellPosition> candidateCells = this.getCandidateCells(i, (Region[])sudokuGrid.listRegions().toArray(new Region[0]));
            if (candidateCells.size() >= 7) {
                String s2;
                if (s.equals("row")) {
                    s2 = "col";
                }
                else {
                    s2 = "row";
                }
                // Groups the digit's candidate cells by their line in direction s.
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
                        ((List<CellPosition>)hashMap.get(n2)).add(cellPosition);
                    }
                    else {
                        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
                        list.add(cellPosition);
                        hashMap.put(n2, list);
                    }
                }
                final ArrayList<Integer> list2 = new ArrayList<Integer>();
                final ArrayList<Integer> list3 = new ArrayList<Integer>();
                // Only lines holding the digit in exactly two or three cells can join a group.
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
                if (list2.size() + list3.size() >= 3) {
                    final ArrayList<Integer> list4 = new ArrayList<Integer>();
                    list4.addAll(list2);
                    list4.addAll(list3);
                    // Each candidate line is taken from the front and put back at the end.
                    for (int j = 0; j < list4.size(); ++j) {
                        // Every taken line is appended again before the loop bound is rechecked.
                        // So each nested loop sees every remaining line once, and all ordered
                        // triples of distinct lines get tried.
                        final Integer n4 = list4.get(0);
                        n4.intValue();
                        list4.remove(0);
                        final List list5 = hashMap.get(n4);
                        for (int k = 0; k < list4.size(); ++k) {
                            final Integer n5 = list4.get(0);
                            n5.intValue();
                            list4.remove(0);
                            final List list6 = hashMap.get(n5);
                            if (isValidGroup(s2, list5, list6)) {
                                for (int l = 0; l < list4.size(); ++l) {
                                    final Integer n6 = list4.get(0);
                                    n6.intValue();
                                    list4.remove(0);
                                    final List list7 = hashMap.get(n6);
                                    if (isValidGroup(s2, list5, list6, list7)) {
                                        final ArrayList<CellPosition> list8 = new ArrayList<CellPosition>();
                                        list8.addAll(list5);
                                        list8.addAll(list6);
                                        list8.addAll(list7);
                                        // Seven cells means lines of two, two and three cells. The
                                        // three-cell line supplies the pivot cell, which shares no
                                        // cross line with the rest of the group.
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
                                            // The pivot leaves the group before the cross lines
                                            // are collected. Removing null changes nothing.
                                            list8.remove(alignedCell);
                                            if (alignedCell != null) {
                                                // These are the cross lines through the remaining
                                                // six group cells.
                                                final HashSet set = new HashSet();
                                                for (final CellPosition cellPosition2 : list8) {
                                                    set.add(sudokuGrid.regionAt(cellPosition2.row, cellPosition2.col, s2));
                                                }
                                                final ArrayList candidateCells2 = this.getCandidateCells(i, (Region[])set.toArray(new Region[0]));
                                                candidateCells2.removeAll(list8);
                                                // Iterates backwards so that removing by index never
                                                // skips the element that shifts into the freed slot.
                                                for (int n7 = candidateCells2.size() - 1; n7 >= 0; --n7) {
                                                    final CellPosition cellPosition3 = (CellPosition)candidateCells2.get(n7);
                                                    // Keeps only cells whose area id equals the pivot's.
                                                    if (sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, "area").index != sudokuGrid.regionAt(alignedCell.row, alignedCell.col, "area").index) {
                                                        candidateCells2.remove(n7);
                                                    }
                                                }
                                                if (candidateCells2.size() > 0) {
                                                    final CandidateBitSet set2 = new CandidateBitSet();
                                                    set2.add(i);
                                                    final HashSet set3 = new HashSet();
                                                    for (final CellPosition cellPosition4 : list8) {
                                                        // The hint's regions are the lines in direction s
                                                        // that hold the group. groupCells excludes the
                                                        // pivot.
                                                        set3.add(sudokuGrid.regionAt(cellPosition4.row, cellPosition4.col, s));
                                                    }
                                                    final CandidateHint candidateHint = new CandidateHint(22, set2, (CellPosition[])candidateCells2.toArray(new CellPosition[0]));
                                                    candidateHint.regions = (Region[])set3.toArray(new Region[0]);
                                                    candidateHint.groupCells = list8.toArray(new CellPosition[0]);
                                                    candidateHint.pivotCell = alignedCell;
                                                    pendingHint = candidateHint;
                                                    return true;
                                                }
                                            }
                                        }
                                        else {
                                            // Other group sizes need no pivot: every other cell on
                                            // the cross lines that still holds the digit is
                                            // listed.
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
                                                candidateHint2.groupCells = list8.toArray(new CellPosition[0]);
                                                pendingHint = candidateHint2;
                                                return true;
                                            }
                                        }
                                    }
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
     * Two-line version of findHiddenGroupHint. It needs two lines in direction s that each hold
     * the digit in two or three cells, and whose cells meet on exactly two cross lines.
     */
    public final boolean findPairHint(final String s) {
        final SudokuGrid sudokuGrid = (SudokuGrid)grid;
        for (int i = 0; i < sudokuGrid.size; ++i) {
            final ArrayList<CellPosition> candidateCells = this.getCandidateCells(i, (Region[])sudokuGrid.listRegions().toArray(new Region[0]));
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
                        ((List<CellPosition>)hashMap.get(n2)).add(cellPosition);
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
                        for (int k = 0; k < list4.size(); ++k) {
                            final Integer value = list4.get(0);
                            value.getClass();
                            list4.remove(0);
                            final List list6 = hashMap.get(value);
                            final List[] lists = { list5, list6 };
                            // Counted inline rather than with isValidGroup. For two lists,
                            // isValidGroup wants exactly one shared cross line, while this
                            // requires exactly two cross lines holding two cells each.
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
                            if (list8.size() == 2) {
                                final ArrayList<CellPosition> list9 = new ArrayList<CellPosition>();
                                list9.addAll(list5);
                                list9.addAll(list6);
                                // Two three-cell lines (six cells) are skipped. Five cells (2 + 3)
                                // use a pivot; four cells (2 + 2) do not.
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
                                        // As in findHiddenGroupHint, the pivot is dropped from the
                                        // group. Removing null changes nothing.
                                        list9.remove(alignedCell);
                                        if (alignedCell != null) {
                                            final HashSet set = new HashSet();
                                            for (final CellPosition cellPosition3 : list9) {
                                                set.add(sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, s2));
                                            }
                                            final ArrayList candidateCells2 = this.getCandidateCells(i, (Region[])set.toArray(new Region[0]));
                                            candidateCells2.removeAll(list9);
                                            // Goes backwards so that index removals never shift
                                            // unvisited cells.
                                            for (int n7 = candidateCells2.size() - 1; n7 >= 0; --n7) {
                                                final CellPosition cellPosition4 = (CellPosition)candidateCells2.get(n7);
                                                if (sudokuGrid.regionAt(cellPosition4.row, cellPosition4.col, "area").index != sudokuGrid.regionAt(alignedCell.row, alignedCell.col, "area").index) {
                                                    candidateCells2.remove(n7);
                                                }
                                            }
                                            if (candidateCells2.size() > 0) {
                                                final CandidateBitSet set2 = new CandidateBitSet();
                                                set2.add(i);
                                                final HashSet set3 = new HashSet();
                                                for (final CellPosition cellPosition5 : list9) {
                                                    set3.add(sudokuGrid.regionAt(cellPosition5.row, cellPosition5.col, s));
                                                }
                                                final CandidateHint candidateHint = new CandidateHint(18, set2, (CellPosition[])candidateCells2.toArray(new CellPosition[0]));
                                                candidateHint.regions = (Region[])set3.toArray(new Region[0]);
                                                candidateHint.groupCells = list9.toArray(new CellPosition[0]);
                                                candidateHint.pivotCell = alignedCell;
                                                pendingHint = candidateHint;
                                                return true;
                                            }
                                        }
                                    }
                                    else {
                                        // Four cells: every other cell on the two cross lines that
                                        // still holds the digit is listed.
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
                                            candidateHint2.groupCells = list9.toArray(new CellPosition[0]);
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
     * Returns the first cell in the region's order whose candidates are non-empty and include n,
     * or null if there is none.
     */
    public final CellPosition findCellWithCandidate(final Region region, final int n) {
        for (final CellPosition cellPosition : region.cells) {
            final CandidateBitSet candidates = this.getCandidates(cellPosition.row, cellPosition.col);
            if (candidates.noteMode && candidates.contains(n)) {
                return cellPosition;
            }
        }
        return null;
    }
    
    /**
     * Returns the first cell of list that shares its column (s "col") or row (s "row") with no
     * other cell of list2, but only if another cell of list lies in the same area; otherwise
     * returns null. If that first cell has no area partner, later cells are not tried. For any
     * other s no cell is skipped, so the first cell of list is taken.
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
                // compareWith returning 0 marks the same position, which is never counted against
                // itself.
                if (next.compareWith(cellPosition2) == 0) {
                    continue;
                }
                if (s.equals("col")) {
                    final CellPosition[] pair = { next, cellPosition2 };
                    // -1 means no line has been seen yet. This relies on coordinates never being
                    // -1.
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
            cellPosition = next;
            break;
        }
        if (cellPosition != null) {
            for (final CellPosition cellPosition3 : (List<CellPosition>)list) {
                if (cellPosition3.compareWith(cellPosition) != 0 && sudokuGrid.regionAt(cellPosition3.row, cellPosition3.col, "area").index == sudokuGrid.regionAt(cellPosition.row, cellPosition.col, "area").index) {
                    return cellPosition;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the region's cells whose grid entry is marked solved, in region order. context must
     * hold the CandidateBitSet[][] grid, indexed by row and then column.
     */
    public ArrayList getSolvedCells(final Region region) {
        final ArrayList<CellPosition> list = new ArrayList<CellPosition>();
        for (final CellPosition cellPosition : region.cells) {
            if (((CandidateBitSet[][])(Object)context)[cellPosition.row][cellPosition.col].solved) {
                list.add(cellPosition);
            }
        }
        return list;
    }
    
    /**
     * limit is exclusive and single-candidate cells are left out: with limit 3, only cells with
     * exactly two candidates are kept.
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
     * Collects unsolved cells (more than one candidate) holding n across all regions, in
     * first-seen order. A cell shared by several regions appears only once. The contains check is
     * a linear scan per cell.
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
     * The alternative receiver is always registered through its own register method. The purchases
     * receiver is registered directly only when enabled, and only once, guarded by its registered
     * flag under its lock.
     */
    public final void toggleReceiver(final boolean receiversEnabled) {
        final IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        final IntentFilter intentFilter2 = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        intentFilter2.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        this.receiversEnabled = receiversEnabled;
        ((BillingBroadcastReceiver)alternativeReceiver).register((Context)context, intentFilter2);
        final boolean receiversEnabled2 = this.receiversEnabled;
        final BillingBroadcastReceiver billingBroadcastReceiver = (BillingBroadcastReceiver)purchasesReceiver;
        final Context context = (Context)this.context;
        if (receiversEnabled2) {
            synchronized (billingBroadcastReceiver) {
                if (!billingBroadcastReceiver.registered) {
                    // From API 33, the export flag is passed explicitly and comes from the
                    // receiver's exported field.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 2 registers the receiver as exported, 4 as not exported.
                        int n = 4;
                        if (true == billingBroadcastReceiver.exported) {
                            n = 2;
                        }
                        ReceiverCompat.registerReceiver(context, billingBroadcastReceiver, intentFilter, n);
                    }
                    else {
                        // Below API 33, the broadcast permission limits senders to apps holding
                        // the Play billing library permission.
                        context.registerReceiver(billingBroadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
                    }
                    // Set inside the lock so a concurrent call cannot register the same receiver
                    // twice.
                    billingBroadcastReceiver.registered = true;
                }
            }
        }
        else {
            billingBroadcastReceiver.register(context, intentFilter);
        }
    }
    
    /**
     * Returns a new CandidateBitSet built from the grid entry at row n, column n2.
     */
    public final CandidateBitSet getCandidates(final int n, final int n2) {
        return new CandidateBitSet(((CandidateBitSet[][])(Object)context)[n][n2]);
    }
    
    /**
     * Leaves every field null. Each method casts these fields, so they must be assigned before any
     * method runs.
     */
    public BillingHintSolver() {
    }
}
