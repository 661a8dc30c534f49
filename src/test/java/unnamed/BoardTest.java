/*
 * Checks puzzle parsing, solving and error marking on a fixed standard grid and on variants
 * written in the text format. solve() parses a line, asserts the detected type, calls check() to
 * fill in the solution and prints that solution as digits. The other tests feed altered copies of
 * STANDARD to the exact-cover solver, set cells and query hasErrors, and pass malformed text to
 * the parser.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import le.lenovo.sudoku.model.PuzzleType;

public class BoardTest {
    /**
     * 81 characters, row by row, with a dot for each empty cell.
     */
    static final String STANDARD = ".1.8.........2..4...9..62.1.......6..9.24..8.....81...4...5.8..83......5.2......7";
    /**
     * One region number for each of the 81 cells, appended after a single '|' to make a squiggly
     * puzzle; the X, hyper and colour cases instead end in '||' and a letter.
     */
    static final String SQUIGGLY_LAYOUT = "111222333111222333411222633441556663444555666447585596477785996778789999778888899";

    /** Parses, solves with check() and returns the solution as digits 1-9, row by row. */
    static String solve(String text, PuzzleType type) {
        Board board = new Board("test", MiscUtils.parsePuzzle(text), 1);
        assertEquals(type, board.type);
        assertTrue(board.check());
        StringBuilder digits = new StringBuilder();
        for (int[] row : board.solution.values) {
            for (int value : row) {
                // Solution values are 0-based, so 1 is added to print the digits 1 to 9.
                digits.append(value + 1);
            }
        }
        return digits.toString();
    }

    @Test
    public void checkFindsTheOneSolutionOfEachVariant() {
        assertEquals("214879356673125948589436271748593162196247583352681794461752839837914625925368417",
                solve(STANDARD, PuzzleType.STANDARD));
        assertEquals("214879356673125948589436271921367485846512793735948612168294537452783169397651824",
                solve("2...79...6...2...........71...3..4.5...5...93...9...............5.....6....6.18.4||X", PuzzleType.STANDARD_X));
        assertEquals("214879356673125489589436271726541938135298764948367512461752893852913647397684125",
                solve("........6...1......8...62..7.....9..1...98..4............7..8...5.9..........4..5||H", PuzzleType.STANDARD_HYPER));
        assertEquals("214879356673125948958436721369254187142987563581693472726541839835712694497368215",
                solve("...8.........2..4.......7.1...........2.8..6..8.693.......41....3.7..6...........|" + SQUIGGLY_LAYOUT, PuzzleType.SQUIGGLY));
        assertEquals("365897241784152639192346587629734158547218396831965724416583972973421865258679413",
                solve("....9....7...5.6.....3...8.....34......2....68.1.......1...3.7...3.2...........1.||C", PuzzleType.STANDARD_COLOR));
    }

    @Test
    public void solverTellsNoneAndMoreThanOne() {
        Outcome several = new Outcome(0, 0);
        // Blanking the first given, the 1 at row 0, column 1, leaves more than one solution,
        // reported as 2.
        new ExactCover(2).solve(MiscUtils.parsePuzzle(STANDARD.replaceFirst("1", ".")), several);
        assertEquals(2, several.result);
        Outcome none = new Outcome(0, 0);
        // Changing the given 8 at row 0, column 3 to 3 leaves no solution, reported as 0, and
        // check() then returns false.
        new ExactCover(2).solve(MiscUtils.parsePuzzle(STANDARD.replaceFirst("8", "3")), none);
        assertEquals(0, none.result);
        assertFalse(new Board("none", MiscUtils.parsePuzzle(STANDARD.replaceFirst("8", "3")), 1).check());
    }

    @Test
    public void hasErrorsOnAWrongEntry() {
        Board board = new Board("test", MiscUtils.parsePuzzle(STANDARD), 1);
        board.check();
        // Row 0, column 0 is 2 in the solution; 3 repeats nothing yet is wrong.
        board.setCell(0, 0, new CandidateBitSet(1 << 2));
        assertFalse(board.hasErrors(false));
        // hasErrors(true) also compares entries with the solution stored by check(); with false,
        // only clashes with other digits count.
        assertTrue(board.hasErrors(true));
        // 1 repeats the given of row 0, column 1.
        board.setCell(0, 0, new CandidateBitSet(1 << 0));
        assertTrue(board.hasErrors(false));
        // Bit 1 is the digit 2, the solution value, so even the solution comparison passes.
        board.setCell(0, 0, new CandidateBitSet(1 << 1));
        assertFalse(board.hasErrors(true));
    }

    @Test
    public void parseRejectsBadText() {
        // 80 characters, one short of a full grid.
        assertThrows(IllegalArgumentException.class, () -> MiscUtils.parsePuzzle(STANDARD.substring(1)));
        // 25 cells followed by a variant suffix are rejected as well.
        assertThrows(IllegalArgumentException.class, () -> MiscUtils.parsePuzzle(".".repeat(25) + "||H"));
    }
}
