package unnamed;

/**
 * The int codes of le.lenovo.sudoku.model.Difficulty: ordinal + 1, so VERYEASY is 1, CUSTOM 9 and
 * UNKNOWN 10.
 */
public final class DifficultyLevels {
    private DifficultyLevels() {
    }

    /**
     * The first count codes; index i is asset level i + 1.
     */
    public static int[] table(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
