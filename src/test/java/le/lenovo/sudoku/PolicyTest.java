/*
 * Checks that the area-colour policies form a chain, each one colouring every puzzle type the
 * policy before it colours, with NEVER colouring none, plus a few fixed cases, and that a puzzle
 * type index past the last one throws.
 */
package le.lenovo.sudoku;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import le.lenovo.sudoku.model.PuzzleType;
import org.junit.Test;

public class PolicyTest {

    @Test
    public void eachAreaColorPolicyContainsTheOneBeforeIt() {
        AreaColorPolicy[] policies = AreaColorPolicy.values();
        for (PuzzleType type : PuzzleType.values()) {
            assertFalse(AreaColorPolicy.NEVER.isColored(type));
            for (int i = 1; i < policies.length; i++) {
                // The check is an implication: if the earlier policy colours this type, the later
                // one must colour it too, so the policies' declaration order goes from fewest
                // coloured types to most.
                assertTrue(!policies[i - 1].isColored(type) || policies[i].isColored(type));
            }
        }
        assertFalse(AreaColorPolicy.ALWAYS.isColored(null));
        assertFalse(AreaColorPolicy.ALWAYS.isColored(PuzzleType.STANDARD_COLOR));
        assertTrue(AreaColorPolicy.STANDARD_SQUIGGLY.isColored(PuzzleType.SQUIGGLY));
        assertFalse(AreaColorPolicy.STANDARD_SQUIGGLY.isColored(PuzzleType.STANDARD_X));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void puzzleTypeIndexOutOfRangeThrows() {
        // values().length is one past the last valid index.
        PuzzleType.fromIndex(PuzzleType.values().length);
    }
}
