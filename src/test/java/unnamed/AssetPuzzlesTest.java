/*
 * Reads every bundled puzzle asset and checks its variant, its unique solution and the order of
 * its levels. lines() loads one puzzles/<name>.adk asset as ASCII lines, one puzzle per line. The
 * test walks two families, five variants and eight levels. For each line it parses the grid,
 * builds a Board to read its detected type and runs ExactCover to count solutions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import le.lenovo.sudoku.model.PuzzleType;

@RunWith(RobolectricTestRunner.class)
public class AssetPuzzlesTest {
    /**
     * Letters used in file names, in the same order as the columns of TYPES, so TYPES[f][v] is the
     * expected type for families[f] with VARIANTS[v].
     */
    static final String[] VARIANTS = {"n", "x", "h", "p", "c"};
    static final PuzzleType[][] TYPES = {
            {PuzzleType.STANDARD, PuzzleType.STANDARD_X, PuzzleType.STANDARD_HYPER, PuzzleType.STANDARD_PERCENT,
                    PuzzleType.STANDARD_COLOR},
            {PuzzleType.SQUIGGLY, PuzzleType.SQUIGGLY_X, PuzzleType.SQUIGGLY_HYPER, PuzzleType.SQUIGGLY_PERCENT,
                    PuzzleType.SQUIGGLY_COLOR}};

    static List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("puzzles/" + name + ".adk"), StandardCharsets.US_ASCII))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Each of the 80 files holds puzzles of its variant with one solution, fewer givens as the level rises. */
    @Test
    public void everyAssetPuzzleIsOfItsVariantWithOneSolution() throws IOException {
        String[] families = {"standard", "squiggly"};
        for (int f = 0; f < 2; f++) {
            for (int v = 0; v < VARIANTS.length; v++) {
                // Starts at 81, the cell count, so level 1 passes whatever its average.
                int previousAverage = 81;
                for (int level = 1; level <= 8; level++) {
                    String name = families[f] + "_" + VARIANTS[v] + "_" + level;
                    List<String> lines = lines(name);
                    assertFalse(name, lines.isEmpty());
                    int givens = 0;
                    for (String line : lines) {
                        SudokuGrid grid = MiscUtils.parsePuzzle(line);
                        assertEquals(name, TYPES[f][v], new Board(name, grid, level).type);
                        Outcome outcome = new Outcome(0, 0);
                        // outcome.result counts solutions; BoardTest shows 0 for none and 2 for
                        // more than one, so 1 means unique.
                        new ExactCover(2).solve(grid, outcome);
                        assertEquals(name + " " + line, 1, outcome.result);
                        // Givens are counted in the first 81 characters only, as non-dot cells, so
                        // any layout or variant suffix is ignored.
                        givens += line.substring(0, 81).replace(".", "").length();
                    }
                    // Integer average per file: for example, 2500 givens over 100 lines gives 25,
                    // and the next level must average 25 or less.
                    int average = givens / lines.size();
                    assertTrue(name, average <= previousAverage);
                    previousAverage = average;
                }
            }
        }
    }
}
