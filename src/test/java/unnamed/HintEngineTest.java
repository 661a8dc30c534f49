/*
 * Feeds hand-built boards to BillingHintSolver.computeHint and checks the reported technique,
 * named through HintLogger.typeName, along with its cells, candidates and regions. board() joins
 * nine row strings into one puzzle. notedBoard() gives an empty grid whose cells are all pencilled
 * with the nine digits, so a test can strike candidates to set up a pair or an X-wing. A board
 * with no technique yields null, and an entry that breaks a rule is reported first and selected.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HintEngineTest {

    private static Board board(String... rows) {
        return new Board("test", MiscUtils.parsePuzzle(String.join("", rows)), 1);
    }

    /** Every cell holds all nine digits as pencil marks. */
    private static Board notedBoard() {
        // 81 dots, so there are no givens.
        Board board = board(".........".repeat(9));
        for (CandidateBitSet[] row : board.cells) {
            for (int c = 0; c < 9; c++) {
                row[c] = CandidateBitSet.allOf(9);
                // noteMode makes the nine bits pencil marks rather than an entered value.
                row[c].noteMode = true;
            }
        }
        return board;
    }

    private static HashSet<CellPosition> set(CellPosition... cells) {
        return new HashSet<>(Arrays.asList(cells));
    }

    @Test
    public void findsANakedSingle() {
        // Row 0 holds 1 to 4 and column 0 holds 5 to 8, so (0,0) can only take 9, which is bit 8.
        Board board = board(".1234....", ".........", ".........", "5........", "6........", "7........",
                "8........", ".........", ".........");
        Hint hint = (Hint) BillingHintSolver.computeHint(board);
        assertEquals("NAKEDSINGLE", HintLogger.typeName(hint.kind));
        assertArrayEquals(new CellPosition[]{new CellPosition(0, 0)}, hint.focusCells);
        assertEquals(1 << 8, hint.candidates.bits);
    }

    @Test
    public void findsAHiddenSingle() {
        // Row 0 lacks 1, 2 and 3 at columns 0, 1 and 8; the 1 at row 1, column 2 bars 1 from box
        // 0, so column 8 is the only place for 1 in the row, which is bit 0.
        Board board = board("..456789.", "..1......", ".........", ".........", ".........", ".........",
                ".........", ".........", ".........");
        Hint hint = (Hint) BillingHintSolver.computeHint(board);
        assertEquals("HIDDENSINGLE", HintLogger.typeName(hint.kind));
        assertArrayEquals(new CellPosition[]{new CellPosition(0, 8)}, hint.focusCells);
        assertEquals(1, hint.candidates.bits);
        assertEquals("row", hint.regions[0].type);
    }

    @Test
    public void findsALockedPair() {
        Board board = notedBoard();
        // Bits 0 and 1, the digits 1 and 2, fill two cells of row 0; the seven focus cells are the
        // other cells of the first reported region.
        board.cells[0][0].bits = 3;
        board.cells[0][1].bits = 3;
        Hint hint = (Hint) BillingHintSolver.computeHint(board);
        assertEquals("NAKEDPAIRS", HintLogger.typeName(hint.kind));
        assertEquals(3, hint.candidates.bits);
        assertEquals(set(new CellPosition(0, 0), new CellPosition(0, 1)), set(hint.cells));
        assertEquals(7, hint.focusCells.length);
        assertTrue(Arrays.asList(hint.regions[0].cells).containsAll(Arrays.asList(hint.focusCells)));
    }

    @Test
    public void findsAnXWing() {
        Board board = notedBoard();
        for (int c = 0; c < 9; c++) {
            if (c != 2 && c != 7) {
                // Digit 4 (bit 3) is struck from every column but 2 and 7 in rows 1 and 5, so in
                // those rows it remains only at the four corners.
                board.cells[1][c].remove(3);
                board.cells[5][c].remove(3);
            }
        }
        CandidateHint hint = (CandidateHint) BillingHintSolver.computeHint(board);
        assertEquals("XWING", HintLogger.typeName(hint.kind));
        assertEquals(1 << 3, hint.candidates.bits);
        assertEquals(set(new CellPosition(1, 2), new CellPosition(1, 7), new CellPosition(5, 2), new CellPosition(5, 7)),
                set(hint.focusCells2));
        // 14 cells: the other seven rows of columns 2 and 7, from which 4 can be removed.
        assertEquals(14, hint.cells.length);
        for (CellPosition cell : hint.cells) {
            assertTrue(cell.col == 2 || cell.col == 7);
        }
    }

    @Test
    public void saysSoWhenNoTechniqueApplies() {
        assertNull(BillingHintSolver.computeHint(notedBoard()));
    }

    @Test
    public void anEntryThatBreaksARuleIsSelectedToBeFixedFirst() {
        Board board = board("1........", ".........", ".........", ".........", ".........", ".........",
                ".........", ".........", ".........");
        // add(0) puts a second 1 in row 0, clashing with the given at column 0; computeHint also
        // selects that cell, as selectedCells shows.
        board.cells[0][5].add(0);
        assertEquals("FIXERROR", HintLogger.typeName(BillingHintSolver.computeHint(board).kind));
        assertEquals(set(new CellPosition(0, 5)), board.selectedCells);
    }
}
